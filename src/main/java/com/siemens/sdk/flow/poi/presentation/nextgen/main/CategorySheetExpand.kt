/*
 * Suspends until the given modal bottom sheet has been shown by its show animation.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import androidx.compose.material.ModalBottomSheetState

suspend fun expandCategorySheet(categoryBottomSheetState: ModalBottomSheetState) {
    categoryBottomSheetState.show()
}

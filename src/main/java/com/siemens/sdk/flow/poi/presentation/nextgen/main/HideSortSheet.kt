/*
 * Suspends until the given sort sheet has finished hiding.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSortSheet(sortBottomSheetState: ModalBottomSheetState) {
    sortBottomSheetState.hide()
}

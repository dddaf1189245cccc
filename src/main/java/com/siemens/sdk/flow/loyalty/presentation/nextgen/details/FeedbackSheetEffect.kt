/*
 * Opens the feedback sheet through its bottom sheet state; show() suspends, so callers launch this
 * in a coroutine.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Shows the feedback sheet */
@OptIn(ExperimentalMaterialApi::class)
suspend fun showFeedbackSheet(feedbackSheetState: ModalBottomSheetState) {
    feedbackSheetState.show()
}

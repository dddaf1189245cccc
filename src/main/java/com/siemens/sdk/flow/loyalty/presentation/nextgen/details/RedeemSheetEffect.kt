package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import androidx.compose.runtime.MutableState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Displays the redeemed status sheet if the timer is active,
 * otherwise shows the redemption confirmation sheet.
 * @param redeemedSheetState the state of the redeemed sheet
 * @param redeemConfirmationSheetState the state of the redeem confirmation sheet
 * @param isTimerActive whether the redemption timer is active
 */
suspend fun showRedeemSheet(
    redeemedSheetState: ModalBottomSheetState,
    redeemConfirmationSheetState: ModalBottomSheetState,
    isTimerActive: MutableState<Boolean>,
) {
    // The flag is read once, at call time. Only one of the two sheets is acted on per call, and a
    // later change to the flag does not affect this call.
    if (isTimerActive.value) {
        redeemedSheetState.show()
    } else {
        redeemConfirmationSheetState.show()
    }
}

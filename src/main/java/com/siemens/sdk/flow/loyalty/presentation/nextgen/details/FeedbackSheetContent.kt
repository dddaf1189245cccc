/*
 * Fills a bottom sheet with the voucher feedback screen, passing it the sheet state, the voucher
 * type and the voucher's id.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.siemens.sdk.flow.feedback.NextgenVoucherFeedbackScreen
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType

internal class FeedbackSheetContent(
    private val feedbackSheetState: ModalBottomSheetState,
    private val voucherType: LoyaltyVoucherType,
    private val voucher: LoyaltyVoucher
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Only the voucher's id is passed on, not the whole voucher, while the sheet state goes
        // through as given.
        NextgenVoucherFeedbackScreen(feedbackSheetState, voucherType, voucher.getId())
    }
}

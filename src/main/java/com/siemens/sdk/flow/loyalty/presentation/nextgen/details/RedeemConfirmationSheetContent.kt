/*
 * Shows the redeem confirmation inside a modal bottom sheet and turns its two callbacks into
 * coroutines in the held scope: accepting starts a redeem on the view model, and dismissing hides
 * the sheet.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.presentation.nextgen.details.components.NextgenVoucherDetailsRedeemConfirmation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in covers the experimental material API that ModalBottomSheetState belongs to.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class RedeemConfirmationSheetContent(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val viewModel: NextgenVoucherDetailsViewModel,
    private val voucher: LoyaltyVoucher,
    private val redeemConfirmationSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        NextgenVoucherDetailsRedeemConfirmation(
            context = context,
            coroutineScope = coroutineScope,
            onRedeemAccept = {
                coroutineScope.launch { viewModel.redeem(context, voucher) }
            },
            onDismiss = {
                coroutineScope.launch { redeemConfirmationSheetState.hide() }
            }
        )
    }
}

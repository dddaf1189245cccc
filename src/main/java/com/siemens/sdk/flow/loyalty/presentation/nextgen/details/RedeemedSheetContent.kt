/*
 * Fills a bottom sheet with the redeemed-voucher view. The display text comes from the voucher
 * type and the voucher, and a dismiss closes the sheet through the held coroutine scope.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.presentation.nextgen.details.components.NextgenVoucherDetailsRedeemed
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RedeemedSheetContent(
    private val viewModel: NextgenVoucherDetailsViewModel,
    private val voucherType: LoyaltyVoucherType,
    private val voucher: LoyaltyVoucher,
    private val coroutineScope: CoroutineScope,
    private val imageLoader: ImageLoader,
    private val redeemedSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        NextgenVoucherDetailsRedeemed(
            viewModel = viewModel,
            sponsorName = voucherType.sponsorRef.name,
            voucherTypeName = viewModel.getLabel(voucherType.name),
            voucherType = voucherType,
            voucherCode = voucher.getVoucherCode() ?: "",
            coroutineScope = coroutineScope,
            imageLoader = imageLoader,
            onDismiss = { coroutineScope.launch { redeemedSheetState.hide() } }
        )
    }
}

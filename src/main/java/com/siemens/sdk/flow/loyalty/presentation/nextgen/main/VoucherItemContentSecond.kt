/*
 * Renders the voucher at index through displayVoucherItems, with no divider above it. The item
 * must be a LoyaltyVoucher or the cast throws. userLocation.value is read during composition, so a
 * new location recomposes the row. The location state is typed non-null.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import coil.ImageLoader
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher

class VoucherItemContentSecond(private val items: List<Any>, private val viewModel: NextgenVouchersViewModel, private val context: Context, private val imageLoader: ImageLoader, private val userLocation: MutableState<Location>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val voucher: LoyaltyVoucher = items[index] as LoyaltyVoucher
        displayVoucherItems(viewModel, voucher, context, imageLoader, userLocation.value)
    }
}

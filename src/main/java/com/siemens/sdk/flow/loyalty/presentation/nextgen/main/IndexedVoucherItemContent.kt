/*
 * Renders one voucher row by index, with a spaced divider above the first row only. The item at
 * the index is cast to LoyaltyVoucher and passed to displayVoucherItems with the view model,
 * context, image loader and the current location value.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher

class IndexedVoucherItemContent(private val items: List<Any>, private val viewModel: NextgenVouchersViewModel, private val context: Context, private val imageLoader: ImageLoader, private val userLocation: MutableState<Location?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a LoyaltyVoucher, or this cast throws ClassCastException.
        val voucher: LoyaltyVoucher = items[index] as LoyaltyVoucher
        // Separator above the first voucher
        if (index == 0) {
            // The 24 dp spacers on both sides of the divider put 48 dp plus the divider's 1 dp
            // height between the content above and voucher 0.
            Spacer(Modifier.height(24.dp))
            // The divider is inset 20 dp on each side, so it does not reach the full width.
            Divider(
                modifier = Modifier.height(1.dp).fillMaxWidth().padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
                color = Color(4293125613),
                thickness = 0.5.dp
            )
            Spacer(Modifier.height(24.dp))
        }
        // userLocation.value is read during composition, so a change of location recomposes this
        // row. Null is passed on when no location is known.
        displayVoucherItems(viewModel, voucher, context, imageLoader, userLocation.value)
    }
}

/*
 * Updates the product screen from each non-null checkout item, for the product that matches the
 * current guidFlow value. A match pushes any credit amount into the field items, fills the price
 * view and the proceed button's spoken description, and passes corrections to the field handler. A
 * completed item turns off cart updates, and active is reset after every item.
 */
package talnolor

import de.tickeos.mobile.android.R
import java.util.Objects

internal suspend fun collectProductPrice(productFragment: ProductFragment) {
    productFragment.viewModel.checkoutItemFlow.collect { checkoutItem ->
        if (checkoutItem != null) {
            val products = checkoutItem.productPrice.findProduct(productFragment.viewModel.guidFlow.value)
            if (products != null && products.hasCreditAmount()) {
                for (itemContainer in productFragment.fieldHandler?.items.orEmpty()) {
                    itemContainer.setCreditAmount(products.creditAmount)
                }
            }
            if (checkoutItem.isCompleted) {
                productFragment.cartUpdateEnabled = false
            }
            val products2 = checkoutItem.productPrice.findProduct(productFragment.viewModel.guidFlow.value)
            if (products2 != null) {
                val currency = products2.currency
                // Without a currency, the price view and the button description keep their
                // previous values, and a null price formats as empty text.
                if (currency != null) {
                    val price = products2.price
                    val format = if (price != null) PriceFormatter.format(price, currency) else ""
                    val sb = StringBuilder()
                    sb.append(productFragment.getString(R.string.eos_ms_price, format))
                    productFragment.mTvPrice.headlineText = productFragment.getString(R.string.eos_ms_price_headline)
                    productFragment.mTvPrice.priceText = sb.toString()
                    val headlineText = productFragment.mTvPrice.headlineText
                    val priceText = productFragment.mTvPrice.priceText
                    productFragment.mTvPrice.contentDescription = "$headlineText $priceText"
                    // The builder is reused for the button description: with a price it becomes
                    // the continue text, " - ", then the price line; without a price it holds only
                    // the continue text.
                    if (price == null) {
                        sb.setLength(0)
                        sb.append(productFragment.getString(R.string.eos_ms_button_continue))
                    } else {
                        sb.insert(0, " - ")
                        sb.insert(0, productFragment.getString(R.string.eos_ms_button_continue))
                    }
                    productFragment.mBtnProceed.contentDescription = sb
                }
                if (productFragment.active) {
                    products2.hasErrors()
                }
                // Corrections are forwarded even when the currency is missing, and the call is
                // skipped when there is no field handler.
                productFragment.fieldHandler?.setCorrections(products2.corrections)
            } else {
                Objects.toString(productFragment.viewModel.guidFlow.value)
            }
            productFragment.active = false
        }
    }
}

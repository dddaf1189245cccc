/*
 * Maps one combined snapshot of six upstream values to one proceed-button state and emits it to
 * the collector. Values arrive by position in the array, so their order must match the upstream
 * flow order, or the casts fail. The branches are checked top to bottom, so an earlier condition,
 * such as a request error with a set payment, overrides later ones like the shopping-cart backend
 * check.
 */
package talnolor

import de.tickeos.mobile.android.R
import java.math.BigDecimal

internal class Combiner(
    private val states: ProceedButtonStates,
    private val cartEnabled: Boolean,
) : suspend (FlowCollector<ProductProceedButtonState>, Array<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(
        collector: FlowCollector<ProductProceedButtonState>,
        values: Array<Any?>,
    ) {
        // Indexes 0 to 5 are cast without checks: index 0 is the current cart state and index 1
        // the previous one.
        val cartPaymentState = values[0] as CartContext
        val lastCartPaymentState = values[1] as CartContext
        val isAddOrChangeProductRequestError = values[2] as Boolean
        val showDefaultState = values[3] as Boolean
        val selectedProductId = values[4] as String
        val products = values[5] as List<CreditInfo>

        collector.emit(
            when {
                // A failed add or change request leads to the cart-changes summary only when a
                // payment is already set.
                isAddOrChangeProductRequestError && cartPaymentState.payment != null ->
                    ProductProceedButtonState(
                        de.tickeos.mobile.android.R.string.eos_ms_button_proceed_summary_cart_changes,
                        R.string.eos_ms_tickeos_tracking_product_button_summary,
                        ProceedButtonTarget.SUMMARY,
                    )
                showDefaultState ->
                    ProceedButtonStates.defaultState
                cartPaymentState.cartPriceResponse?.hasAccountErrors == true ->
                    ProceedButtonStates.accountErrorState
                // Payment state is chosen only when neither the current nor the previous state has
                // a payment, payment methods exist, and the validator returns null for them.
                cartPaymentState.payment == null && lastCartPaymentState.payment == null &&
                    cartPaymentState.cartPriceResponse?.hasPaymentMethods == true &&
                    states.validator.validate(cartPaymentState.cartPriceResponse?.paymentMethods.orEmpty()) == null ->
                    ProceedButtonStates.paymentState
                AppConfig.getCurrentBackend().isShoppingCartEnabled() ->
                    when {
                        // A previous payment forces the cart state. Otherwise, unless the cart
                        // flag is set, anything but exactly one payment method leads to payment
                        // state, and a missing list also counts as not one.
                        lastCartPaymentState.payment != null -> ProceedButtonStates.cartState
                        (cartPaymentState.cartPriceResponse?.paymentMethods?.size != 1) && !cartEnabled -> ProceedButtonStates.paymentState
                        else -> ProceedButtonStates.cartState
                    }
                else -> {
                    // Both lookups search the cart for the selected product, and either is null if
                    // the response, cart or product is missing.
                    val cartProductPrice = cartPaymentState.cartPriceResponse?.cart
                        ?.findProduct(selectedProductId)?.price
                    val productIdentifier = cartPaymentState.cartPriceResponse?.cart
                        ?.findProduct(selectedProductId)?.productIdentifier
                    when {
                        // compareTo counts a zero price with any scale, such as 0.00, as free,
                        // whereas equals would treat 0.00 and 0 as different.
                        cartProductPrice != null && cartProductPrice.compareTo(BigDecimal.ZERO) == 0 -> {
                            if (products.any { productIdentifier != null && productIdentifier == it.productIdentifier })
                                ProductProceedButtonState(
                                    de.tickeos.mobile.android.R.string.eos_ms_button_proceed_summary_no_cart_validate,
                                    R.string.eos_ms_tickeos_tracking_product_button_summary,
                                    ProceedButtonTarget.SUMMARY,
                                )
                            else
                                ProductProceedButtonState(
                                    de.tickeos.mobile.android.R.string.eos_ms_button_proceed_summary_no_cart_price_zero,
                                    R.string.eos_ms_tickeos_tracking_product_button_summary,
                                    ProceedButtonTarget.SUMMARY,
                                )
                        }
                        else ->
                            ProductProceedButtonState(
                                de.tickeos.mobile.android.R.string.eos_ms_button_proceed_summary_no_cart,
                                R.string.eos_ms_tickeos_tracking_product_button_summary,
                                ProceedButtonTarget.SUMMARY,
                            )
                    }
                }
            },
        )
    }
}

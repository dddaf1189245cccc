/*
 * Holds the voucher screen's pricing event, a quantity counter starting at 0 and the current cart
 * context as state flows. It also exposes the context's checkout item as a derived flow.
 * releaseCartContext persists the context once one is set.
 */
package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class ProductVoucherViewModel(
    private val coDispatchers: ComponentProvider,
    private val productRepository: ProductRepository,
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val cartContextStorage: CartContextStorage,
    private val mobileShopSession: MobileShopSession
) : ViewModel() {

    /**
     * Starts at the HANDLED event value.
     */
    val pricingState = MutableStateFlow<OneShotEvent<VpuLoadStates?>>(OneShotEvent.HANDLED)
    val pricingStateFlow = pricingState
    val quantityState = MutableStateFlow(0)
    val quantity = quantityState
    private val cartContextState = MutableStateFlow<CartContext?>(null)
    /**
     * Emits null while no cart context is set.
     */
    val cartContextFlow: Flow<CheckoutItem?> = cartContextState.map { it?.checkoutItem }

    fun releaseCartContext() {
        val cartContext = cartContextState.value
        // A null context is skipped, so nothing is saved before one exists.
        if (cartContext != null) {
            cartContextStorage.saveCartContext(cartContext)
        }
    }
}

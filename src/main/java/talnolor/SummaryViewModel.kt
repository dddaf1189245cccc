/*
 * Holds the summary screen state: a one-shot ticket event, a loading counter exposed as a boolean,
 * the stored cart context shared as a StateFlow, and the customer field values. refreshCartContext
 * requests a cart price and removes the items that came back with errors. It reports an error
 * message through the event flow. If anything was removed, it asks once more with the smaller list
 * before returning the updated state.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SummaryViewModel(
        private val cartPriceRequestHandler: CartPriceRequestHandler,
        private val mobileShopSession: MobileShopSession,
        private val cartContextStorage: CartContextStorage,
        private val coDispatchers: ComponentProvider,
        private val paymentMethodHandler: PaymentMethodHandler,
        private val productRepository: ProductRepository,
        private val networkTimeUtils: Clock
) : ViewModel() {
    /**
     * Starts as the EMPTY event. Each error message replaces the value, so collectors see only the
     * latest one.
     */
    private val _event = MutableStateFlow<OneShotEvent<TicketEvent>>(OneShotEvent.EMPTY)

    val event: StateFlow<OneShotEvent<TicketEvent>> = _event

    private val loadingCount = MutableStateFlow(0)

    /**
     * True while the counter is above zero; for example, 2 means loading, and 0 or below means
     * idle.
     */
    val isLoading: Flow<Boolean> = loadingCount.map { it > 0 }

    val cartContext: StateFlow<CartPaymentState> = StoredCartContextFlow(
            cartContextStorage.preferences.getStringFlow(StorageKey.CART_CONTEXT, null),
            cartContextStorage
    ).stateIn(viewModelScope, SharingStartedFactory.create(2), CartPaymentState.DEFAULT)

    val customerFieldValues = MutableStateFlow(JsonObject())

    // Re-emits the current customer field values whenever they or the cart context change
    val customerFields: Flow<JsonObject> = combine(customerFieldValues, cartContext) { fields, _ -> fields }

    /**
     * update changes the counter atomically, so concurrent calls each count. Once the counter
     * reaches 0, isLoading turns false.
     */
    fun decrementLoadingCount() {
        loadingCount.update { it - 1 }
    }

    suspend fun refreshCartContext(priceRequestFlag: Boolean, state: CartPaymentState, isRetry: Boolean): CartPaymentState {
        val requestBody = state.cartPriceRequestBody
        val result = cartPriceRequestHandler.request(requestBody.cartPriceRequest, priceRequestFlag)
        // Any result that is not a response result throws ClassCastException here.
        val checkoutItem = CheckoutItem.from((result as AuthorizationResult.ResponseResult).result as CartPriceResponse)
        var items = requestBody.products.items
        for (item in checkoutItem.errorsItems.items) {
            if (item.errors.isNotEmpty()) {
                // Drop every cart item that shares the guid of the failing item
                val remaining = items.filter { it.guid != item.guid }
                val error = item.errors.firstOrNull()
                if (error != null) {
                    val message = error.errorMessage
                    if (message != null) {
                        _event.value = OneShotEvent(TicketEvent.TicketsErrorEvent(message))
                    }
                }
                items = remaining
            }
        }
        val updated = state.copy(
                cartPriceRequestBody = requestBody.copy(products = requestBody.products.copy(items = items)),
                checkoutItem = checkoutItem
        )
        // Stops when this is already the second pass or no item was removed. For example, 3 items
        // with one failing lead to one retry with 2 items, and that result is returned as it is.
        if (isRetry || items == requestBody.products.items) {
            return updated
        }
        // Request the price once more with the reduced item list
        return refreshCartContext(priceRequestFlag, updated, true)
    }
}

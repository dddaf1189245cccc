package talnolor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

private
fun SummaryViewModel.launchCartPriceRequest(cartContext: CartPaymentState) {
    viewModelScope.launch {
        // Counts requests in flight; the finally block always decrements it, even on failure or
        // cancellation.
        _pendingRequestCount.update { count -> count + 1 }

        try {
            val refreshedContext = refreshCartContext(mobileShopSession.isEnabled(), cartContext, false)
            // A refreshed context without a price response throws here and is reported through the
            // catch below.
            val cartPriceResponse = refreshedContext.cartPriceResponse!!
            val payments = cartPriceResponse.paymentMethods
            // The previously chosen payment is kept if the new response still offers it; otherwise
            // the handler picks one.
            val payment = payments.firstOrNull { it.id == refreshedContext.payment?.id }
                ?: paymentMethodHandler.selectPayment(payments)
            val limit = cartPriceResponse.priceInfo.limit
            val newCartContext = refreshedContext.copy(
                cartPriceRequestBody = refreshedContext.cartPriceRequestBody.copy(
                    products = refreshedContext.cartPriceRequestBody.products.copy(limit = limit)
                ),
                cartPriceResponse = cartPriceResponse,
                payment = payment
            )

            // Always update the context in CartContextStorage if there is no disrupt in between.
            cartContextStorage.saveCartContext(newCartContext)

            // Emit an event when fewer items were priced than were requested.
            val diffCount = cartContext.cartPriceRequestBody.products.items.size - cartPriceResponse.priceInfo.items.size
            // Compares the original request with the response, e.g. 5 items requested and 3 priced
            // gives an event with 2.
            if (diffCount > 0) {
                _cartPriceState.value = OneShotEvent(TicketEvent.TicketsInCartChangedEvent(diffCount))
            }
        } catch (cause: Throwable) {
            // Cancellation is rethrown; every other failure, including a missing response, becomes
            // a one-shot event instead of escaping the coroutine.
            if (cause is CancellationException) throw cause
            val throwableEvent = TicketEvent.ThrowableEvent(cause)
            _cartPriceState.value = OneShotEvent(throwableEvent)
        } finally {
            _pendingRequestCount.update { count -> count - 1 }
        }
    }
}

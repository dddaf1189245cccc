/*
 * Resets the cart price and the payment cart, waits briefly, then requests a new price and writes
 * the returned products and payment cart into the shared cart state. The started and finished
 * callbacks bracket the request, and every error is rethrown.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

public suspend fun requestCartPrice(viewModel: ProductViewModel, scope: CoroutineScope): PaymentCart {
    val s = viewModel._cartContextState
    // Reset the cart price and drop the last price result before requesting a new one
    s.update { it.copy(
        cart = it.cart.copy(
            context = it.cart.context.copy(
                price = viewModel.productSource.state.product.priceInfo.initialPrice
            )
        ),
        paymentCart = null
    ) }
    delay(50L)
    viewModel.onPriceRequestStarted()
    try {
        val cart = s.value.cart
        val response = viewModel.cartPriceService.requestPrice(cart.request,
            viewModel.isBuyAllowed(s.value.cart.context)
        )
        // Any result other than Success fails this cast and reaches the generic catch.
        val paymentCart = PaymentCart.from((response as ServiceResult.Success<*>).data as UpsellResponse)

        s.update {
            // If the scope is cancelled this throws, so the update is abandoned.
            scope.ensureActive()
            it.copy(
                cart = viewModel._cartContextState.value.cart.copy(products = paymentCart.products),
                paymentCart = paymentCart
            )
        }
        return paymentCart
    } catch (e: ServiceFailure) {
        viewModel.priceState.value = OneShotEvent(ProductEvent.Failure(e))
        throw e
    } catch(e: Throwable) {
        // On cancellation this throws first, so cancellations are not logged.
        scope.ensureActive()
        ChunkedLogger.logWithThrowable("ProductViewModel", "Error in price response", e)
        throw e
    } finally {
        viewModel.onPriceRequestFinished()
    }
}

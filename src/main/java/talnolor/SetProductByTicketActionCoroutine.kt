/*
 * Fetches the ticket action's product when it has an identifier, then replaces the cart product
 * with a copy stamped with the view model's current guid.
 */
package talnolor

class SetProductByTicketActionCoroutine(private val viewModel: ProductViewModel, private val request: ProductRequest) {
    suspend fun invokeSuspend() {
        viewModel.incrementLoading()
        try {
            val ticketRequ = request.getTicketAction() ?: return
            val productId = ticketRequ.getProductIdentifier()
            if (productId != null) {
                viewModel.fetchProduct(productId)
            }
            viewModel.replaceCartProduct(ticketRequ.copy(guid = viewModel.guidState.value))
        } catch (e: Throwable) {
            viewModel.combinedCartProductFlow.value = OneShotEvent(ProductResult.ProductFailure(e))
        } finally {
            // This runs on the early return and on failure too, so the loading count stays
            // balanced.
            viewModel.decrementLoading()
        }
    }
}

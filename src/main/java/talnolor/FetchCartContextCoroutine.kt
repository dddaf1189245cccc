package talnolor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Fetches the cart price for the stored request, stores it in the cart context and signals a refresh.
// A failure is published as the payment state unless one is already set.
internal class FetchCartContextCoroutine(
    val viewModel: PaymentViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.incrementCounter()
        try {
            val handler = this.viewModel.cartPriceRequestHandler
            val stored = this.viewModel.cartContextStorage.loadCartContext()
            val body = stored.cartPriceRequestBody.request
            val isAuthenticated = this.viewModel.session.isEnabled()
            val cart = handler.fetch(request = body, isAuthenticated = isAuthenticated).result
            // The context is loaded again after the fetch, so the new price is merged into the
            // latest stored context.
            val storageSnapshot = this.viewModel.cartContextStorage
            val current = storageSnapshot.loadCartContext()
            val updated = current.copy(cartPriceResponse = PaymentCart.from(cart))
            storageSnapshot.saveCartContext(updated)
            // Emitted only after the save, so refresh listeners read the updated price.
            this.viewModel.refreshRequests.emit(Unit)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // compareAndSet from null keeps the first published failure, so a later error never
            // overwrites a state that is already set.
            this.viewModel.paymentState.compareAndSet(null, LoadResult(throwable))
        } finally {
            // Runs on success and failure alike, so every increment above is matched by exactly
            // one decrement.
            this.viewModel.decrementCounter()
        }
    }
}

package talnolor

import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the product for the given [identifier] and publishes a failure event if loading fails.
 *
 * @param identifier The product identifier.
 */
internal suspend fun ProductViewModel.loadProductByIdentifier(identifier: ProductIdentifier) {
    // onLoadFinished runs on every path, including failure.
    onLoadStarted()
    try {
        loadProduct(identifier)
    } catch (e: Throwable) {
        // Every Throwable except cancellation is turned into a failure event.
        if (e is CancellationException) throw e
        priceState.value = OneShotEvent(ProductFailure(e))
    } finally {
        onLoadFinished()
    }
}

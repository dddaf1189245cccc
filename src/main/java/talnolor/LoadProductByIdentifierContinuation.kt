package talnolor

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
        // Every Throwable is turned into a failure event, cancellation included.
        priceState.value = OneShotEvent(ProductFailure(e))
    } finally {
        onLoadFinished()
    }
}

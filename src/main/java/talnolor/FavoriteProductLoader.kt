/*
 * Fetches one product from the view model's repository and delivers it to the callback inside the
 * view model's dispatcher context.
 */
package talnolor

import kotlinx.coroutines.withContext

internal class FavoriteProductLoader(
    private val viewModel: FavoriteListViewModel,
    private val productId: ProductIdentifier,
    private val callback: ProductCallback
) {
    suspend fun load() {
        val product = viewModel.productRepository.findProduct(productId)
        withContext(viewModel.coDispatchers.dispatcher()) {
            callback.onProductLoaded(product)
        }
    }
}

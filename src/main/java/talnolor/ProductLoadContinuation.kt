/*
 * Loads a product through the view model's repository, then applies it to the fragment on the main
 * dispatcher.
 */
package talnolor

import kotlinx.coroutines.withContext

class ProductLoadContinuation(
    val viewModel: ExternalProductViewModel,
    val productIdentifier: ProductIdentifier,
    val fragment: ExternalProductFragment,
) {
    suspend operator fun invoke() {
        val product = viewModel.repository.getProduct(productIdentifier)
        // The repository call finishes first, and only the fragment update moves to main.
        withContext(viewModel.dispatchers.main) {
            fragment.applyActionModel(product)
        }
    }
}

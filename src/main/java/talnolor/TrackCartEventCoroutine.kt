/*
 * Builds tracking parameters from the cart product and the view model's product repository, then
 * sends them under the given event name.
 */
package talnolor

internal class TrackCartEventCoroutine constructor(
    private val product: CartProduct,
    private val viewModel: ProductViewModel,
    private val event: String
) {
    suspend fun invokeSuspend() {
        val eventParams = ProductTracking.fromCart(
            product,
            viewModel.productRepository
        )
        Tracking.instance().track(
            event,
            eventParams
        )
    }
}

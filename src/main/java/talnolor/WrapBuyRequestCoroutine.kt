/*
 * Runs a purchase through the use case and passes the result to onResult, keeping the loading
 * counter raised until the call ends.
 */
package talnolor

suspend fun wrapBuyRequestCoroutine(
    productViewModel: ProductViewModel,
    productRequest: PaymentTransaction,
    purchaseProduct: Boolean,
    router: FragmentRouter,
    onResult: (PurchaseHandler.PurchaseResult) -> Unit
) {
    productViewModel.incrementLoading()
    try {
        val result = productViewModel.buyRequestUseCase.startPurchase(productRequest, purchaseProduct, router)
        onResult.invoke(result)
    } catch (e: Throwable) {
        // compareAndSet from null records the failure only when no price event is already set.
        productViewModel.priceState.compareAndSet(null, OneShotEvent(ProductResult.ProductFailure(e)))
    } finally {
        productViewModel.decrementLoading()
    }
}

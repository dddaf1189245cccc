/*
 * Adds the selected option to the cart in the view model's payment state as a new group, sends a
 * price request for that cart, and stores the response with the extended cart in priceResult.
 * Failures are logged and become a one-shot error event instead of propagating.
 */
package talnolor

class CartPriceFetcher(
    private val viewModel: ProductVoucherViewModel,
    private val selectedOptionCode: String
) {

    suspend fun fetchCartPrice() {
        // The counter is raised here and lowered after the try/catch, so it returns to its prior
        // value whether the request succeeds or throws.
        viewModel.loadingCount.value = viewModel.loadingCount.value + 1
        try {
            val cartPaymentState = viewModel.cartPaymentState.value
            val cart = cartPaymentState.cartPriceRequestBody.copy(
                cartPrice = cartPaymentState.cartPriceRequestBody.cartPrice.copy(
                    selectedGroups = cartPaymentState.cartPriceRequestBody.cartPrice.items + ProductGroup(selectedOptionCode),
                ),
            )
            val response = viewModel.cartPriceRequestHandler.write(
                request = cart.cartPriceRequest(),
                useGuestMode = viewModel.loginStatus.isLoginAccepted
            )
            viewModel.priceResult.value = cartPaymentState.copy(
                cartPriceRequestBody = cart,
                cartPriceResponse = CartPriceInfo.fromResponse((response as ResponseResult<CartPriceResponse>).result)
            )
        } catch (throwable: Throwable) {
            viewModel.errorEvent.value = OneShotEvent(throwable)
            logError("ProductVoucherViewModel", throwable)
        }
        viewModel.loadingCount.value = viewModel.loadingCount.value - 1
    }

}

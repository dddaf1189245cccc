/*
 * Asks the payment request handler to make the given payment the default. The converted response
 * is published as a one-shot SetDefaultPayment action, and any failure is published as a one-shot
 * error event.
 */
package talnolor

public suspend fun PaymentViewModel.setDefaultPayment(paymentInfo: Payment) {
    // The decrementCounter call in finally balances this increment on every exit path.
    incrementCounter()
    try {
        try {
            val response = paymentRequestHandler.requestSetDefault(PaymentSetDefaultRequest(paymentInfo.getId())) as AuthorizationResult.ResponseResult<*>
            val default: PaymentSetDefaultResponse = PaymentSetDefaultResponse.fromPaymentSetDefaultResponseDto(response.result as PaymentSetDefaultResponseDto)
            actionEvent.value = OneShotEvent(PaymentViewModel.PaymentAction.SetDefaultPayment(default))
        } catch (throwable: Throwable) {
            errorEvent.value = OneShotEvent(throwable)
        }
    } finally {
        decrementCounter()
    }
}

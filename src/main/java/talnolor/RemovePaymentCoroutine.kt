/*
 * Removes one payment through the view model's repository. startLoading runs first and stopLoading
 * sits in a finally block, so loading ends on success and on failure alike.
 */
package talnolor

import talnolor.iu2

class RemovePaymentCoroutine(
    private val paymentViewModel: PaymentViewModel2,
    private val payment: Payment,
) : suspend (iu2) -> Unit {
    override suspend fun invoke(coroutineScope: iu2) {
        invokeSuspend()
    }

    private suspend fun invokeSuspend() {
        PaymentViewModel2.startLoading(paymentViewModel)
        try {
            // A result that is not Success fails this cast, and that exception, like any other, is
            // posted to errorEvent instead of a RemovePayment event.
            val paymentObject = paymentViewModel.paymentRepository.removePayment(PaymentRemoveRequest(payment.getId())) as ResponseResult.Success<*>
            paymentViewModel.removePaymentEvent.k(null,
                OneShotEvent(PaymentViewModel2.Event.RemovePayment(payment, (paymentObject.data as PaymentRemoveResponseDto).getResult()))
                )
        } catch (t: Throwable) {
            paymentViewModel.errorEvent.k(null,OneShotEvent(t))
        } finally {
            PaymentViewModel2.stopLoading(paymentViewModel)
        }
    }


}

/*
 * Holds the suspended state of a coroutine that adds a payment, and resumes it by calling the
 * client's addPayment with itself as the continuation.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@CoroutineDebugInfo(c = "de.rendavia.mobileservice.payment.PaymentRequestHandlerImpl", f = "PaymentRequestHandlerImpl.kt", l = {95, 96}, m = "addPayment")
public final class PaymentAddContinuation extends ContinuationImpl {
    public HttpResponse response;
    public Object result;
    public final PaymentClient handler;
    public int label;

    public PaymentAddContinuation(PaymentClient paymentClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = paymentClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which the Kotlin coroutine state machine uses to recognise a
        // resumed call; addPayment gets null as its argument.
        this.label |= Integer.MIN_VALUE;
        return this.handler.addPayment(null, this);
    }
}

/*
 * Continuation that holds state, including an HTTP response, across the suspended
 * setDefaultPayment call.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.rendavia.mobileservice.payment.PaymentRequestHandlerImpl", f = "PaymentRequestHandlerImpl.kt", l = {95, 96}, m = "setDefaultPayment")
public final class SetDefaultPaymentContinuation extends ContinuationImpl {
    public final PaymentClient handler;
    public int label;
    public Object result;
    public HttpResponse response;

    public SetDefaultPaymentContinuation(PaymentClient paymentClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = paymentClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit, then re-enters setDefaultPayment
        // with a null first argument and this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.setDefaultPayment(null, this);
    }
}

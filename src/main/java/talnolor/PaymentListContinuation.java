/*
 * Suspension state for the payment list call. invokeSuspend stores the resumed result, sets the
 * sign bit of label to mark a resumption, and re-enters listPayments with this object so the call
 * resumes from its saved label.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.rendavia.mobileservice.payment.PaymentRequestHandlerImpl", f = "PaymentRequestHandlerImpl.kt", l = {68, 69}, m = "getPaymentList")
public final class PaymentListContinuation extends ContinuationImpl {
    public int label;
    public final /* synthetic */ PaymentClient handler;
    public Object result;
    public HttpResponse response;

    public PaymentListContinuation(PaymentClient paymentClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = paymentClient;
    }

    @Override // talnolor.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.listPayments(this);
    }
}

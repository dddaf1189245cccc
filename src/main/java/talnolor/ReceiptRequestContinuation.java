/*
 * Resume state for the suspended receipt fetch, holding the fetcher, a response slot, the last
 * result and a state word; invokeSuspend re-enters fetchReceipt with itself.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@SuspendMetadata(c = "de.rendavia.mobileservice.receipt.ReceiptRequestHandlerImpl", f = "ReceiptRequestHandlerImpl.kt", l = {70, 71}, m = "getReceipt")
public final class ReceiptRequestContinuation extends ContinuationImpl {
    public final ReceiptFetcher handler;
    public HttpResponse response;
    public int state;
    public Object result;

    public ReceiptRequestContinuation(ReceiptFetcher receiptFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.handler = receiptFetcher;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit is set before re-entry, and fetchReceipt gets a null first argument with
        // this object as the continuation.
        this.state |= Integer.MIN_VALUE;
        return this.handler.fetchReceipt(null, this);
    }
}

/*
 * Carries the suspended state of the TConnect list fetch, keeping the handler, the HTTP response
 * and the latest result. Each resume stores the result, sets the top bit of label and calls
 * fetchTicketList on the handler again with this continuation.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@CoroutineDebugMetadata(c = "de.rendavia.mobileservice.tconnect.TConnectRequestHandlerImpl", f = "TConnectRequestHandlerImpl.kt", l = {76,
        77}, m = "getTConnectList")
public final class TConnectListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TConnectApi handler;
    public HttpResponse response;

    public TConnectListContinuation(TConnectApi tConnectApi, ContinuationImpl continuation) {
        super(continuation);
        this.handler = tConnectApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.fetchTicketList(this);
    }
}

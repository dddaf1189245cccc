/*
 * Suspended state for SyncRequestHandlerImpl.sync2, keeping the HTTP response and resume label
 * across its two suspension points.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@CoroutineDebugInfo(c = "de.rendavia.mobileservice.sync.SyncRequestHandlerImpl", f = "SyncRequestHandlerImpl.kt", l = {94, 95}, m = "sync2")
public final class SyncContinuation extends ContinuationImpl {
    public HttpResponse response;
    public int label;
    public final SyncRequestHandlerImpl client;
    public Object result;

    public SyncContinuation(SyncRequestHandlerImpl syncRequestHandler, ContinuationImpl completion) {
        super(completion);
        this.client = syncRequestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // After the result is stored and label's sign bit set, sync2 is re-entered with null,
        // false and this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return client.sync2(null, false, this);
    }
}

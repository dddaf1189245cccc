/*
 * Resume state for TConnectApi.revokeAccess. The HTTP response is kept in a field across
 * suspensions. invokeSuspend records the resumed value and calls revokeAccess again with this
 * object, so it continues from labelState.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@ok3(c = "de.rendavia.mobileservice.tconnect.TConnectRequestHandlerImpl", f = "TConnectRequestHandlerImpl.kt", l = {103, 104}, m = "revokeAccess")
public final class RevokeAccessContinuation extends cq2 {
    public HttpResponse response;
    public Object result;
    public int labelState;
    public final TConnectApi handler;

    public RevokeAccessContinuation(TConnectApi handler, cq2 continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return this.handler.revokeAccess(null, this);
    }
}

/*
 * Keeps the suspended state of TConnectRequestHandlerImpl.createAccessToken, including an HTTP
 * response kept across a resumption.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@ContinuationMetadata(c = "de.rendavia.mobileservice.tconnect.TConnectRequestHandlerImpl", f = "TConnectRequestHandlerImpl.kt", l = {103, 104}, m = "createAccessToken")
public final class TConnectAccessTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public HttpResponse response;
    public final TConnectRequestHandlerImpl tConnectApi;

    public TConnectAccessTokenContinuation(final TConnectRequestHandlerImpl $tConnectApi, final ContinuationImpl $continuation) {
        this.tConnectApi = $tConnectApi;
        super($continuation);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Sets label's sign bit, then re-enters createAccessToken with this object so the saved
        // step and response are picked up.
        this.label |= Integer.MIN_VALUE;
        return this.tConnectApi.createAccessToken(null, this);
    }
}

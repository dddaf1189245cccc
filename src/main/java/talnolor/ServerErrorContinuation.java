/*
 * Continuation state for SpfService.buildServerError, holding the response and the resumed result.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.talnolor.spf.service.SpfService", f = "SpfService.kt", l = {365}, m = "buildServerError")
public final class ServerErrorContinuation extends ContinuationImpl {
    public final SpfService service;

    public HttpResponse response;
    public Object result;
    public int labelIndex;


    public ServerErrorContinuation(SpfService spfService, ContinuationImpl continuation) {
        super(continuation);
        service = spfService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of labelIndex before re-entering buildServerError with this
        // continuation.
        labelIndex |= Integer.MIN_VALUE;
        // The response argument is null; the call is passed this continuation as its state.
        return service.buildServerError((HttpResponse) null, this);
    }
}

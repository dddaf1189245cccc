/*
 * Continuation for SpfService.defaultHeaders; its fields hold the service, the request builder,
 * the resumed result and the label for that call.
 */
package talnolor;

import io.ktor.client.request.HttpRequestBuilder;

@CoroutineDebugInfo(c = "de.talnolor.spf.service.SpfService", f = "SpfService.kt", l = 354, m = "defaultHeaders")
public final class DefaultHeadersContinuation extends ContinuationImpl {
    public SpfService savedService;
    public HttpRequestBuilder requestBuilder;
    public Object result;
    public int label;
    public final SpfService clientRef;

    public DefaultHeadersContinuation(SpfService service, ContinuationImpl continuation) {
        super(continuation);
        this.clientRef = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets label's sign bit, then calls defaultHeaders again with
        // this object as continuation and null as builder.
        this.label |= Integer.MIN_VALUE;

        return SpfService.defaultHeaders(clientRef, null, this);
    }
}

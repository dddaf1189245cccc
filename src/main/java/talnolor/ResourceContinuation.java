/*
 * Continuation frame for ResourceRequestHandlerImpl.getResource, which has two suspension points.
 * It keeps the HTTP response between them and calls getResource again when resumed.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.rendavia.mobileservice.resource.ResourceRequestHandlerImpl", f = "ResourceRequestHandlerImpl.kt", l = {37, 38}, m = "getResource")
public final class ResourceContinuation extends ContinuationImpl {
    public HttpResponse L$0;
    public Object result;
    public int label;
    public final ResourceRequestHandlerImpl this$0;

    public ResourceContinuation(ResourceRequestHandlerImpl resourceRequestHandlerImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = resourceRequestHandlerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets getResource tell a resumption from a fresh call, despite the null
        // argument passed below.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getResource(null, this);
    }
}

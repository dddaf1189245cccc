/*
 * Coroutine continuation for the suspending refine call. When resumed, it stores the result, sets
 * the sign bit of label, and calls refine again on the service with itself as the continuation.
 */
package talnolor;

import de.talnolor.model.GisData;

@DebugMetadata(c = "de.talnolor.hci.service.HciGisService", f = "HciGisService.kt", l = 77, m = "refine")
public final class HciGisRefineContinuation extends ContinuationImpl {
    public int label;
    public final GisItemResolver service;
    public GisData request;
    public Object result;

    public HciGisRefineContinuation(GisItemResolver gisItemResolver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = gisItemResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // OR-ing in the top bit leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;

        return this.service.refine(null, this);
    }
}

/*
 * Holds the resume state of a suspended HciGisService.gisRequest call. result stores the resume
 * value, and invokeSuspend re-enters gisRequest with null, false, false and itself.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.hci.service.HciGisService", f = "HciGisService.kt", l = 28, m = "gisRequest")
public final class GisRequestContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final HciGisService service;

    public GisRequestContinuation(HciGisService service, CoroutineContinuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is changed before re-entry.
        this.label |= Integer.MIN_VALUE;
        return service.gisRequest(null, false, false, this);
    }
}

/*
 * Resumes the refineGisDataFor coroutine. invokeSuspend stores the awaited result and calls back
 * into the resolver, passing this object as the continuation. Between suspensions the object keeps
 * label, result and gisData.
 */
package talnolor;

import de.talnolor.model.GisConSection;

@DebugMetadata(c = "de.talnolor.hci.service.HciGisService", f = "HciGisService.kt", l = 59, m = "refineGisDataFor")
public final class RefineGisDataContinuation3 extends Continuation2 {
    public int label;
    public Object result;
    public GisConSection gisData;
    public final GisItemResolver service;

    public RefineGisDataContinuation3(GisItemResolver gisItemResolver, Continuation2 continuation) {
        super(continuation);
        this.service = gisItemResolver;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks this continuation as resumed, so the callee reuses it instead
        // of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.service.refineGisDataFor(null, this);
    }
}

/*
 * Holds the state of the suspending refineGisDataFor call on GisItemResolver between suspensions.
 * location and results keep values across the pause, result receives the resumed value, and label
 * records the resume point.
 */
package talnolor;

import de.talnolor.model.Connection;

import java.util.ArrayList;

/* compiled from: HciGisService.kt */
@ContinuationMetadata(c = "de.talnolor.hci.service.HciGisService", f = "HciGisService.kt", l = {41}, m = "refineGisDataFor")
public final class RefineGisDataContinuation2 extends ContinuationBase {
    public Connection location;
    public ArrayList results;
    public Object result;
    public int label;
    public final GisItemResolver service;

    public RefineGisDataContinuation2(GisItemResolver service, ContinuationBase completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering refineGisDataFor with null and this
        // object, so the state travels in these fields rather than in the arguments.
        this.label |= Integer.MIN_VALUE;
        return this.service.refineGisDataFor(null, this);
    }
}

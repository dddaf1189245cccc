/*
 * Continuation for the suspend function locationGeoPosQuery. On resume it stores the result, sets
 * the sign bit of label so the call can recognize a resume, and re-enters locationGeoPosQuery with
 * itself, passing null or zero for the other parameters.
 */
package talnolor;

@DebugMetadata(c="de.talnolor.hci.service.HciLocationService", f="HciLocationService.kt", l={266}, m="locationGeoPosQuery")
public final class LocationGeoPosQueryContinuation extends ContinuationImpl {
    public final TalnolorRequestService service;
    public int label;
    public Object result;

    public LocationGeoPosQueryContinuation(TalnolorRequestService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.locationGeoPosQuery(null, 0, null, this);
    }
}

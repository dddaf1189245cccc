/*
 * Resumption object for TalnolorRequestService.fetchLocationDetail. On resume it stores the
 * result, sets the sign bit of label and calls the method again with nulls, two false flags and
 * itself. L$0 and Z$0 are typed slots for a Location and a boolean.
 */
package talnolor;

import de.talnolor.model.Location;

@DebugMetadata(c = "de.talnolor.hci.service.HciLocationService", f = "HciLocationService.kt", l = {90}, m = "locationDetails")
public final class LocationDetailContinuation extends ContinuationImpl {
    public Location L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final TalnolorRequestService this$0;

    public LocationDetailContinuation(TalnolorRequestService talnolorRequestService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = talnolorRequestService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLocationDetail(null, null, false, false, this);
    }
}

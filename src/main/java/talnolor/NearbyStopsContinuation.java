package talnolor;

/**
 * Continuation for eventLocGeoPos. The sign bit in label marks a resume, and TalnolorException
 * propagates to the caller.
 */
@DebugMetadata(c = "de.talnolor.hci.service.HciLocationService", f = "HciLocationService.kt", l = 104, m = "eventLocGeoPos")
public final class NearbyStopsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TalnolorRequestService this$0;

    public NearbyStopsContinuation(TalnolorRequestService talnolorRequestService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = talnolorRequestService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TalnolorException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.eventLocGeoPos(null, this);
    }
}

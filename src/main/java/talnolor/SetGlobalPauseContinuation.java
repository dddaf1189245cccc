/*
 * Resumption object for MyTripsSubscriptionService.setGlobalPause. On resume it stores the result,
 * sets the sign bit of label and calls setGlobalPause again with false, null and itself. L$0 and
 * L$1 are typed slots for a GlobalPauseRequest and a GlobalPauseResult.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciMyTripsSubscriptionService", f = "HciMyTripsSubscriptionService.kt", l = {292}, m = "setGlobalPause")
public final class SetGlobalPauseContinuation extends ContinuationImpl {
    public GlobalPauseRequest L$0;
    public GlobalPauseResult L$1;
    public Object result;
    public int label;
    public final MyTripsSubscriptionService this$0;

    public SetGlobalPauseContinuation(MyTripsSubscriptionService subscriptionService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = subscriptionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setGlobalPause(false, null, this);
    }
}

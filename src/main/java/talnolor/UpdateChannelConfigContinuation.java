/*
 * Continuation for TripSyncRepository's suspending updateChannelConfig. It keeps three spilled
 * values, the resume label and the last result, and on resume calls
 * updateChannelConfig$suspendImpl with the repository and itself.
 */
package talnolor;

@CoroutineMetadata(className = "de.talnolor.mytrips.MyTripsNotificationsServiceImpl", fileName = "MyTripsNotificationsServiceImpl.kt", lineNumbers = {86, 87}, methodName = "updateChannelConfig$suspendImpl")
public final class UpdateChannelConfigContinuation extends ContinuationImpl {
    public TripSyncRepository L$0;
    public ChannelSetupConfig L$1;
    public String L$2;
    public int label;
    public Object result;
    public final TripSyncRepository this$0;

    public UpdateChannelConfigContinuation(TripSyncRepository tripSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tripSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the saved state rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return TripSyncRepository.updateChannelConfig$suspendImpl(this.this$0, null, null, this);
    }
}

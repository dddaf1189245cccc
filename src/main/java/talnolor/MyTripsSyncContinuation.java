/*
 * Carries the suspended state of the syncSettings call on a trip sync repository between
 * resumptions. Each resume stores the incoming result, sets the sign bit of label and calls
 * syncSettings again, with this object as its continuation.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.mytrips.MyTripsNotificationsServiceImpl", f = "MyTripsNotificationsServiceImpl.kt", l = {93, 94, 95}, m = "syncSettings$suspendImpl")
public final class MyTripsSyncContinuation extends ContinuationBase {
    public TripSyncRepository service;
    public Object result;
    public int label;
    // The repository whose syncSettings is re-entered on every resume.
    public final TripSyncRepository owner;

    public MyTripsSyncContinuation(TripSyncRepository tripSyncRepository, ContinuationBase continuation) {
        super(continuation);
        this.owner = tripSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TripSyncRepository.syncSettings(this.owner, this);
    }
}

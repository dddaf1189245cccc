/*
 * Continuation for the suspending delete in SimpleMyTripsService. Its fields keep the owner, mutex
 * and trip store across suspension points. Resuming it re-enters deleteItem with this same object,
 * so the call picks up at the saved label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.mytrips.MyTripsServiceImpl", f = "MyTripsServiceImpl.kt", l = {99, 55}, m = "delete$suspendImpl")
public final class DeleteTripContinuation extends ContinuationImpl {
    public Object owner;
    public Mutex mutex;
    public TripStore tripStore;
    public int label;
    public final SimpleMyTripsService service;
    public Object resultValue;

    public DeleteTripContinuation(SimpleMyTripsService simpleMyTripsService, ContinuationImpl continuation) {
        super(continuation);
        this.service = simpleMyTripsService;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.resultValue = p1;
        this.label |= Integer.MIN_VALUE;
        return SimpleMyTripsService.deleteItem(service, null, this);
    }
}

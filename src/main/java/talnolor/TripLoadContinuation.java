/*
 * Carries the suspended state of TripRepositoryImpl.loadTripById: the repository, the resumed
 * result and a label. invokeSuspend stores the result, sets the sign bit of label and calls
 * loadTripById again with 0 and this object as the continuation.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.trip.TripRepositoryImpl", f = "TripRepositoryImpl.kt", l = 29, m = "loadTripById")
public final class TripLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TripRepositoryImpl repository;

    public TripLoadContinuation(TripRepositoryImpl tripRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = tripRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadTripById(0L, this);
    }
}

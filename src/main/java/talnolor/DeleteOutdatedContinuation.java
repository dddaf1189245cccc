/*
 * Carries the state of a suspended MyTripsServiceImpl.deleteOutdatedItems call. The state field
 * takes the resume value and label tracks the step. The owner, list, journal and outdated fields
 * are slots the service's implementation can fill between steps.
 */
package talnolor;

import kotlinx.datetime.Instant;

@ContinuationMetadata(c = "de.talnolor.mytrips.MyTripsServiceImpl", f = "MyTripsServiceImpl.kt", l = {99, 75}, m = "deleteOutdatedItems$suspendImpl")
public final class DeleteOutdatedContinuation extends CoroutineContinuation {
    public Object owner;
    public Object list;
    public Instant journal;
    public TripsLock outdated;
    public Object state;
    public int label;
    public final MyTripsServiceImpl service;

    public DeleteOutdatedContinuation(MyTripsServiceImpl service, CoroutineContinuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // The sign bit of label is set before re-entry; the two null arguments are passed as they
        // stand.
        this.label |= Integer.MIN_VALUE;
        return MyTripsServiceImpl.deleteOutdatedItemsSuspendImpl(this.service, null, null, this);
    }
}

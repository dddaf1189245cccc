/*
 * Continuation for updateMyTrips. invokeSuspend saves the resumed value, sets the sign bit of
 * label to mark a resume, and re-enters updateMyTrips with itself.
 */
package talnolor;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c="de.talnolor.hci.service.HciMyTripsSubscriptionService", f="HciMyTripsSubscriptionService.kt", l={409}, m="updateMyTrips")
public final class MyTripsUpdateContinuation extends ContinuationImpl {
    public final SubscriptionService2 service;
    public int label;
    public Object result;
    // Fields that hold values for updateMyTrips between resumes; this class itself writes only
    // result and label.
    public List tripList;
    public List pendingTrips;
    public SubscriptionService2 subscription;
    public Iterator tripIterator;

    public MyTripsUpdateContinuation(SubscriptionService2 service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TalnolorException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.updateMyTrips(null, this);
    }
}

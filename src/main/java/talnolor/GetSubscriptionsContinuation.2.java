/*
 * Suspension state for the getSubscriptions call of SubscriptionService2. Its fields hold the
 * values that call keeps between suspensions, and invokeSuspend re-enters it with this object.
 */
package talnolor;

import de.talnolor.model.Location;

import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.hci.service.HciMyTripsSubscriptionService", f = "HciMyTripsSubscriptionService.kt", l = {305, 306, 323, 329}, m = "getSubscriptions")
public final class GetSubscriptionsContinuation extends ContinuationImpl {
    // The service whose getSubscriptions is re-entered on resume.
    public final SubscriptionService2 owner;

    public Location model;
    public IntervalSubscr tripSet;
    public HciSubscrDetails subscriptionList;
    public SubscriptionService2 service;
    public Iterator iterator;
    public Object suspendResult;
    public int index;

    public Object result;
    public int stateBits;

    public GetSubscriptionsContinuation(SubscriptionService2 service, ContinuationImpl continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // The sign bit of stateBits is set before re-entering the call. The null argument is
        // passed because the state the call needs is read from this object, not from that
        // argument.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getSubscriptions(null, this);
    }
}

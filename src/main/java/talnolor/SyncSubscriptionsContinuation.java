/*
 * Keeps the state of syncSubscriptionsImpl across its suspension points: the owner, intermediate
 * values, the iterator over items and the current item. invokeSuspend stores each resumed value
 * and re-enters the method with the service captured at construction and this object.
 */
package talnolor;

import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.mytrips.MyTripsNotificationsServiceImpl", f = "MyTripsNotificationsServiceImpl.kt", l = { 101, 102, 102, 103, 109, 114, 117, 125 }, m = "syncSubscriptions$suspendImpl")
public final class SyncSubscriptionsContinuation extends ContinuationImpl {
    public SyncSubscriptionsContinuation(TripSyncRepository itTripSyncRepository, ContinuationImpl continuation2) {
        super(continuation2);
        service = itTripSyncRepository;
    }

    public final TripSyncRepository service;
    public TripSyncRepository owner;
    public Object first;
    public Object second;
    public Object lastResult;
    public int stateFlags;
    public Iterator iterator;
    public TripItem subscription;

    @Override
    public final Object invokeSuspend(Object obj) throws TalnolorException {
        lastResult = obj;
        // Sets the sign bit of stateFlags and keeps the other bits, so the re-entered call resumes
        // instead of starting over.
        stateFlags |= Integer.MIN_VALUE;
        // Any TalnolorException from the resumed step propagates to the caller unchanged.
        return TripSyncRepository.syncSubscriptionsImpl(service, this);
    }
}

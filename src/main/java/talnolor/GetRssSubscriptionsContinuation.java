/*
 * Resume state for SubscriptionService2.getRssSubscriptions. The receiver and the cursor survive
 * in fields between suspensions. invokeSuspend stores the resumed value and calls the method again
 * with this object, so it continues from labelState.
 */
package talnolor;

@ok3(c = "de.talnolor.hci.service.HciMyTripsSubscriptionService", f = "HciMyTripsSubscriptionService.kt", l = {359, 360}, m = "getRssSubscriptions")
public final class GetRssSubscriptionsContinuation extends cq2 {
    public SubscriptionService2 receiver;
    public Cursor cursor;
    public Object result;
    public int labelState;
    public final SubscriptionService2 service;

    public GetRssSubscriptionsContinuation(SubscriptionService2 service, cq2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return this.service.getRssSubscriptions(null, this);
    }
}

/*
 * Suspended state for the service's getRssSubscriptions. It keeps a service reference, resume
 * label and last result between its two suspension points.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.mytrips.MyTripsRssNotificationsServiceImpl", f = "MyTripsNotificationsServiceImpl.kt", l = {179, 180}, m = "getRssSubscriptions")
public final class RssSubscriptionsContinuation extends ContinuationImpl {
    public MyTripsRssNotificationsServiceImpl currentService;
    public int label;
    public final MyTripsRssNotificationsServiceImpl service;
    public Object result;

    public RssSubscriptionsContinuation(MyTripsRssNotificationsServiceImpl notificationsService, ContinuationImpl completion) {
        super(completion);
        this.service = notificationsService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored and label's sign bit set before getRssSubscriptions is re-entered
        // with this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return service.getRssSubscriptions(this);
    }
}

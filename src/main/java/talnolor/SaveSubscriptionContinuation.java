/*
 * Resumes SubscriptionService2.saveSubscription. invokeSuspend saves the result, sets the sign bit
 * of label, and calls saveSubscription on the captured service with two null arguments and this
 * continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciMyTripsSubscriptionService", f = "HciMyTripsSubscriptionService.kt", l = 236, m = "saveSubscription")
public final class SaveSubscriptionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Separate from this$0 and not written in this class.
     */
    public SubscriptionService2 service;
    public final SubscriptionService2 this$0;

    public SaveSubscriptionContinuation(SubscriptionService2 subscriptionService2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = subscriptionService2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveSubscription(null, null, this);
    }
}

/*
 * Holds the suspension state of SubscriptionService2.deleteSubscription and calls that method
 * again when resumed.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciMyTripsSubscriptionService", f = "HciMyTripsSubscriptionService.kt", l = 262, m = "deleteSubscription")
public final class DeleteSubscriptionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionService2 this$0;

    public DeleteSubscriptionContinuation(SubscriptionService2 subscriptionService2, ContinuationImpl completion) {
        super(completion);
        this.this$0 = subscriptionService2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells deleteSubscription that it is being resumed with
        // this continuation and its stored result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteSubscription(0, null, this);
    }
}

/*
 * A resumption frame for SubscriptionService2.getSubscriptionDetails: it records the result, sets
 * bit 31 of label and re-enters the service method with this frame and null arguments.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciMyTripsSubscriptionService", f = "HciMyTripsSubscriptionService.kt", l = 400, m = "getSubscriptionDetails")
public final class SubscriptionDetailsContinuation extends ContinuationImpl {
	public final SubscriptionService2 service;
	public Object result;
	public int label;

	public SubscriptionDetailsContinuation(SubscriptionService2 subscriptionService2, ContinuationImpl completion) {
		super(completion);
		this.service = subscriptionService2;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Integer.MIN_VALUE has only bit 31 set, so the OR leaves the lower label bits as they
		// were.
		this.label |= Integer.MIN_VALUE;
		return this.service.getSubscriptionDetails(null, null, this);
	}
}

/*
 * Suspension state for the subscription handler's setSubscriptionPaymentMethod, holding its result
 * and resume label. Resuming calls that method again with this continuation.
 */
package talnolor;

@ok3(c = "de.rendavia.mobileservice.subsciptions.SubscriptionRequestHandlerImpl", f = "SubscriptionRequestHandlerImpl.kt", l = {58}, m = "setSubscriptionPaymentMethod")
public final class SetPaymentMethodContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionRequestHandlerImpl owner;

    public SetPaymentMethodContinuation(SubscriptionRequestHandlerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so the method takes its state from here rather than from
        // the null arguments.
        label |= Integer.MIN_VALUE;
        return owner.setSubscriptionPaymentMethod(null, null, this);
    }
}

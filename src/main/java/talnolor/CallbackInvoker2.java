/*
 * Zero-argument action that passes the holder's subscriptionId to the callback and returns
 * UnitValue.INSTANCE; the id is read at invoke time, so later changes to the holder are seen.
 */
package talnolor;

public final class CallbackInvoker2 implements NoArgFunction {
    public final SubscriptionDetailItem holder;
    public final UnaryFunction callback;

    public CallbackInvoker2(UnaryFunction unaryFunction, SubscriptionDetailItem subscriptionDetailItem) {
        this.callback = unaryFunction;
        this.holder = subscriptionDetailItem;
    }

    @Override
    public final Object invoke() {
        String subscriptionId = this.holder.subscriptionId;
        this.callback.invoke(subscriptionId);
        return UnitValue.INSTANCE;
    }
}

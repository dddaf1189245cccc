/*
 * Acts as the resumption object for the suspending paymentMethodSelectionNavRoute of
 * SubscriptionServiceImpl. invokeSuspend records the resumed result and re-enters that method with
 * itself.
 */
package talnolor;

import android.os.Bundle;

@DebugMetadata(c = "de.rendavia.mticket.subscription.MobileShopSubscriptionServiceImpl", f = "MobileShopSubscriptionServiceImpl.kt", l = {77}, m = "paymentMethodSelectionNavRoute")
public final class PaymentMethodSelectionContinuation extends ContinuationImpl {
    public Bundle argsBundle;

    public Bundle resultBundle;

    public Object result;

    public final SubscriptionServiceImpl owner;

    public int changedFlags;

    public int label;

    public PaymentMethodSelectionContinuation(SubscriptionServiceImpl service, ContinuationImpl continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label while its prior value stays in the low bits; the two
        // bundles and changedFlags are not touched here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.paymentMethodSelectionNavRoute(this);
    }
}

/*
 * Coroutine state for getSubscriptionPaymentMethodsTypes. On resume it stores the result, sets the
 * sign bit of label, and re-enters the handler method with itself.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.rendavia.mobileservice.subsciptions.SubscriptionRequestHandlerImpl", f = "SubscriptionRequestHandlerImpl.kt", l = {58, 59}, m = "getSubscriptionPaymentMethodsTypes")
public final class SubscriptionPaymentMethodsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionRequestHandlerImpl handler;
    public HttpResponse response;

    public SubscriptionPaymentMethodsContinuation(SubscriptionRequestHandlerImpl handler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The handler reads label, with the sign bit cleared, to find the suspension point it
        // should continue from.
        this.label |= Integer.MIN_VALUE;
        return this.handler.getSubscriptionPaymentMethodsTypes(this);
    }
}

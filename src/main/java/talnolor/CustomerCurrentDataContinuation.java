/*
 * Suspend state for CustomerCurrentHandler.getCustomerCurrentData. It keeps the response and the
 * last resumed result between suspension points, and on resumption it hands itself back to that
 * handler method.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@CoroutineDebugMetadata(c = "de.rendavia.mobileservice.customer.current.CustomerCurrentRequestHandlerImpl", f = "CustomerCurrentRequestHandlerImpl.kt", l = {
        35, 36}, m = "getCustomerCurrentData")
public final class CustomerCurrentDataContinuation extends SuspendContinuation {
    public HttpResponse response;
    public Object result;
    public int labelBits;
    public final CustomerCurrentHandler handler;

    public CustomerCurrentDataContinuation(CustomerCurrentHandler handler,
                                           SuspendContinuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of labelBits flags this continuation as resuming before control
        // re-enters the handler.
        this.labelBits |= Integer.MIN_VALUE;
        return handler.getCustomerCurrentData(this);
    }
}

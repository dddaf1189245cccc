/*
 * Holds the suspension state for the handler's saveFields call: the resume label, the last result
 * and a response. invokeSuspend re-enters saveFields and passes this object itself, so saveFields
 * can read the stored label and result.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugInfo(c = "de.rendavia.mobileservice.customer.login.CustomerLoginRequestHandlerImpl", f = "CustomerLoginRequestHandlerImpl.kt", l = {74, 75}, m = "saveFields")
public final class CustomerLoginSaveFieldsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerLoginRequestHandlerImpl handler;
    public HttpResponse response;

    public CustomerLoginSaveFieldsContinuation(CustomerLoginRequestHandlerImpl handler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry so that saveFields can read it.
        this.result = result;
        // Sign bit marks a resumption through this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.handler.saveFields(null, this);
    }
}

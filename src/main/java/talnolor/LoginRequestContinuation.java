/*
 * Saved state of a suspended login call, holding its result, a slot for the HTTP response and a
 * step label.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@ContinuationMetadata(c = "de.rendavia.mobileservice.login.LoginRequestHandlerImpl", f = "LoginRequestHandlerImpl.kt", l = {87, 88}, m = "login")
public final class LoginRequestContinuation extends ContinuationImpl {
    public Object result;
    public final LoginRequestHandlerImpl this$0;
    public HttpResponse response;
    public int label;

    public LoginRequestContinuation(LoginRequestHandlerImpl loginRequestHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = loginRequestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the step number in the lower
        // bits; login is then re-entered with this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.login(null, this);
    }
}

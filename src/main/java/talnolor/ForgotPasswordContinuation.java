/*
 * Coroutine state for the forgotPassword suspend call. It keeps the HTTP response and the resumed
 * result, and resuming re-enters the handler's forgotPassword with this object so the call
 * continues where it paused.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@ContinuationMetadata(c = "de.rendavia.mobileservice.customer.passwordreset.ForgotPasswordRequestHandlerImpl", f = "ForgotPasswordRequestHandlerImpl.kt", l = {73, 74}, m = "forgotPassword")
public final class ForgotPasswordContinuation extends ContinuationImpl {
    public HttpResponse response;
    public Object result;
    public int label;
    public final ForgotPasswordHandler handler;

    public ForgotPasswordContinuation(ForgotPasswordHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resume, so the re-entered method restores its
        // step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.handler.forgotPassword(null, this);
    }
}

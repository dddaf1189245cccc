/*
 * Suspension state for the email handler's confirmation send. It stores the delivered result and,
 * on resumption, calls sendConfirmationEmail again, passing itself as the continuation.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mobileservice.customer.email.EmailRequestHandlerImpl", f = "EmailRequestHandlerImpl.kt", l = 71, m = "sendConfirmationEmail")
public final class SendConfirmationEmailContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final EmailRequestHandlerImpl service;

    public SendConfirmationEmailContinuation(EmailRequestHandlerImpl emailService, ContinuationImpl cont) {
        super(cont);
        service = emailService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks the call as a resumption
        state |= 0x80000000;
        return service.sendConfirmationEmail(null, this);
    }
}

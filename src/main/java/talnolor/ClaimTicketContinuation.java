/*
 * Keeps the state of ClaimTicketRequestHandlerImpl.claimTicket across its suspension points. When
 * resumed, it records the incoming result and calls claimTicket again with itself, so the method
 * can continue where it stopped.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.rendavia.mobileservice.claimTicket.ClaimTicketRequestHandlerImpl", f = "ClaimTicketRequestHandlerImpl.kt", l = {70, 71}, m = "claimTicket")
public final class ClaimTicketContinuation extends ContinuationImpl {
    public final ClaimTicketRequestHandlerImpl handler;
    public int label;
    public HttpResponse response;
    public Object result;

    public ClaimTicketContinuation(ClaimTicketRequestHandlerImpl claimTicketRequestHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = claimTicketRequestHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks the label, so claimTicket sees that it is being resumed with
        // this continuation rather than called fresh.
        this.label |= 0x80000000;
        return this.handler.claimTicket(null, this);
    }
}

/*
 * Continuation for the ticket-claim use case's isClaimingPossible suspend function. On resume it
 * stores the result, sets the sign bit of label and calls isClaimingPossible again with two nulls
 * and itself. The call then works from this continuation's label and stored result rather than
 * from fresh arguments.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.rendavia.mticket.ticket.ClaimTicketUseCase", f = "ClaimTicketUseCase.kt", l = {87, 91, 92}, m = "isClaimingPossible")
public final class IsClaimingPossibleContinuation extends ContinuationImpl {

    public Context context;
    public Ticket2 ticket;
    public Object result;
    public int label;

    public final ClaimTicketUseCase useCase;

    public IsClaimingPossibleContinuation(ClaimTicketUseCase useCase, ContinuationImpl continuation) {
        super(continuation);

        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        ClaimTicketUseCase useCase = this.useCase;

        return useCase.isClaimingPossible(null, null, this);
    }
}

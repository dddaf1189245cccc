/*
 * Suspend-state holder for onTicketAction that keeps the use case, a context and the resume label.
 * When resumed it stores the result, sets the top bit of label and calls onTicketAction again with
 * null arguments and itself as the continuation.
 */
package talnolor;

import android.content.Context;

@ContinuationMetadata(c = "de.rendavia.mticket.ticket.MobileShopTicketUseCases$ticketActionUseCase$1", f =
        "MobileShopTicketUseCases.kt", l = {157}, m = "onTicketAction")
public final class TicketActionContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public int label;
    public final MobileShopTicketUseCases.TicketActionUseCase useCase;

    public TicketActionContinuation(MobileShopTicketUseCases.TicketActionUseCase useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE's bit leaves the lower label bits intact while marking the
        // state as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.onTicketAction(null, null, null, this);
    }
}

/*
 * Suspended state for TicketMetaRepositoryImpl.getUnexpiredTickets, holding the last resume result
 * and a label.
 */
package talnolor;

@CoroutineDebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl", f = "TicketMetaRepositoryImpl.kt", l = {60}, m = "getUnexpiredTickets")
public final class UnexpiredTicketsContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final TicketMetaRepositoryImpl repository;

    public UnexpiredTicketsContinuation(TicketMetaRepositoryImpl ticketMetaRepositoryImpl, SuspendContinuation continuation) {
        super(continuation);
        this.repository = ticketMetaRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters getUnexpiredTickets with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUnexpiredTickets(this);
    }
}

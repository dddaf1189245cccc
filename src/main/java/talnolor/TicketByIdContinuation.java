/*
 * Saved state for a suspended getTicketById call on TicketRepositoryImpl; resuming stores the
 * result and re-enters that method with this object.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketRepositoryImpl", f = "TicketRepositoryImpl.kt", l = 19, m = "getTicketById")
public final class TicketByIdContinuation extends ContinuationImpl {
    public Object result;
    public final TicketRepositoryImpl repository;
    public int label;

    public TicketByIdContinuation(TicketRepositoryImpl ticketRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = ticketRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit and keeps label's lower bits; the id argument on re-entry is null,
        // and this object stores no id.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTicketById((String) null, this);
    }
}

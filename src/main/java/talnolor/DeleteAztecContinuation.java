/*
 * Suspended state for TicketRepository.deleteAztecContent, holding an iterator, the last resume
 * result and a label.
 */
package talnolor;

import java.util.Iterator;

@CoroutineDebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketRepositoryImpl", f = "TicketRepositoryImpl.kt", l = {32}, m = "deleteAztecContent")
public final class DeleteAztecContinuation extends SuspendContinuation {
    public Iterator iterator;
    public Object result;
    public int label;
    public final TicketRepository repository;

    public DeleteAztecContinuation(TicketRepository ticketRepository, SuspendContinuation continuation) {
        super(continuation);
        this.repository = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters deleteAztecContent with this object as its
        // continuation and null as its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteAztecContent(null, this);
    }
}

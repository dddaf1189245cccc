/*
 * Suspension state for the metadata repository's unexpired-ticket query. It stores the delivered
 * result and, on resumption, calls getUnexpiredTickets again with 0L, passing itself as the
 * continuation.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl", f = "TicketMetaRepositoryImpl.kt", l = 64, m = "getUnexpiredTickets")
public final class UnexpiredTicketsContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public final TicketMetaRepositoryImpl repository;

    public UnexpiredTicketsContinuation2(TicketMetaRepositoryImpl repoImpl, ContinuationImpl cont) {
        super(cont);
        repository = repoImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks the call as a resumption
        state |= 0x80000000;
        return repository.getUnexpiredTickets(0L, this);
    }
}

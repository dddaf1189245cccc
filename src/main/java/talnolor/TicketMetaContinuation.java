/*
 * Holds the suspended state for listing ticket metadata: on resume it stores the result, flags
 * bitFlags and calls fetchAll on the repository again with itself.
 */
package talnolor;

@ok3(c = "de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl", f = "TicketMetaRepositoryImpl.kt", l = {36}, m = "getAllSortedByPurchaseTime")

public final class TicketMetaContinuation extends cq2 {
    public Object result;
    public int bitFlags;

    public final TicketMetaRepositoryImpl repository;

    public TicketMetaContinuation(TicketMetaRepositoryImpl repositoryImpl, cq2 cq) {
        super(cq);
        repository = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        bitFlags |= 0x80000000;
        TicketMetaRepositoryImpl repositoryImpl = repository;
        return repositoryImpl.fetchAll(this);
    }
}

package talnolor;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Suspended state for TicketStorageHelper.storeTickets. It keeps the key, sellers, tickets,
 * iterator and resume label across its six suspension points.
 */
@CoroutineDebugInfo(c = "de.rendavia.mticket.peer.ticket.TicketStorageHelper", f = "TicketStorageHelper.kt", l = {57, 60, 71, 74, 80, 84}, m = "storeTickets")
public final class StoreTicketsContinuation extends ContinuationImpl {
    public String key;
    public SellerInfo sellers;
    public int label;
    public Serializable tickets;
    public Iterator iterator;
    public final TicketStorageHelper helper;
    public Object result;
    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here resultFlags, not label, gets the sign bit. The result is stored before storeTickets
        // is re-entered with null and this continuation.
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return helper.storeTickets(null, this);
    }

    public StoreTicketsContinuation(TicketStorageHelper ticketStorageHelper, ContinuationImpl completion) {
        super(completion);
        this.helper = ticketStorageHelper;
    }
}

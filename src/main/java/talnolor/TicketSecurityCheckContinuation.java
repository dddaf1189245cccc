/*
 * Saved state for a suspended TicketSyncWorker.checkTicketSecurityProvider call; resuming stores
 * the result and re-enters that method with this object.
 */
package talnolor;

import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;

@DebugMetadata(c = "de.rendavia.mticket.services.sync.tickets.TicketSyncWorker", f = "TicketSyncWorker.kt", l = {355, 358, 360,
        365}, m = "checkTicketSecurityProvider")
public final class TicketSecurityCheckContinuation extends ContinuationImpl {
    public Object checkResult;
    // providerName and timestamp are not touched in this class; they travel with the continuation
    // between calls.
    public String providerName;
    public int stateIndex;
    public long timestamp;
    public final TicketSyncWorker worker;

    public TicketSecurityCheckContinuation(TicketSyncWorker ticketSyncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = ticketSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.checkResult = obj;
        // Sets the sign bit of stateIndex and keeps its lower bits before re-entering.
        this.stateIndex |= Integer.MIN_VALUE;
        return this.worker.checkTicketSecurityProvider(this);
    }
}

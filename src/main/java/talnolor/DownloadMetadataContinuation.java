/*
 * Suspended state of TicketSyncWorker.downloadMetadata: the saved locals (L$0, L$1, I$0), the last
 * result and stateBits live here between resumptions.
 */
package talnolor;

import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;

@DebugMetadata(c = "de.rendavia.mticket.services.sync.tickets.TicketSyncWorker", f = "TicketSyncWorker.kt", l = {307, 306, 350,
        350, 350, 350, 350, 350, 350}, m = "downloadMetadata")
public final class DownloadMetadataContinuation extends ContinuationImpl {
    public int I$0;
    public TicketSyncContext L$1;
    public final TicketSyncWorker worker;
    public Object L$0;
    public Object result;
    public int stateBits;

    public DownloadMetadataContinuation(TicketSyncWorker ticketSyncWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = ticketSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resumption the incoming value is stored and the sign bit of stateBits is set.
        // downloadMetadata is then re-entered with a null first argument and this object, so it
        // continues from the saved fields.
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.worker.downloadMetadata(null, this);
    }
}

/*
 * Resume point for TicketDownloadWorker.downloadTicketTemplates: it records the value it resumes
 * with and calls that method again with the worker, null and itself, so the method can read
 * result, label and the templates list kept here.
 */
package talnolor;

import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker;

import java.util.List;

@DebugMetadata(c = "de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker", f = "TicketDownloadWorker.kt", l = {173, 185}, m = "downloadTicketTemplates")
public final class TicketTemplateDownloadContinuation extends ContinuationImpl {
    public int label;
    // Holds the value from the last resumption for downloadTicketTemplates to read.
    public Object result;
    public List templates;
    public final TicketDownloadWorker worker;

    public TicketTemplateDownloadContinuation(TicketDownloadWorker ticketDownloadWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = ticketDownloadWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption before re-entering downloadTicketTemplates with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return TicketDownloadWorker.downloadTicketTemplates(this.worker, null, this);
    }
}

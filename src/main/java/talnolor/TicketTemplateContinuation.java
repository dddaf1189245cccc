/*
 * Continuation that resumes TicketDownloadWorker.downloadTicketTemplate by passing itself back in;
 * the template and template map fields give the resumed method a place to keep its working values.
 */
package talnolor;

import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker;

import java.util.LinkedHashMap;

@DebugMetadata(
   c = "de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker",
   f = "TicketDownloadWorker.kt",
   l = {190, 195, 211, 224, 228},
   m = "downloadTicketTemplate"
)
public final class TicketTemplateContinuation extends ContinuationImpl {
   public TicketTemplate template;
   public LinkedHashMap templateMap;
   public Object result;
   public int label;
   public final TicketDownloadWorker worker;

   public TicketTemplateContinuation(TicketDownloadWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label so that the re-entered method treats the call as a resume.
      this.label |= Integer.MIN_VALUE;
      // The middle argument is passed as null on every resume.
      return TicketDownloadWorker.downloadTicketTemplate(this.worker, null, this);
   }
}

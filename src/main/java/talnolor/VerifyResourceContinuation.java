/*
 * Continuation for the worker's verifyResource. It stores the resumed result, sets the top bit of
 * label, and calls verifyResource again with a null item and itself, returning whatever that
 * produces. The other public fields are read and written outside this class.
 */
package talnolor;

import de.rendavia.mticket.services.resources.ResourceWorker;

import java.io.File;
import java.io.IOException;

@DebugMetadata(c = "de.rendavia.mticket.services.resources.ResourceWorker",
        f = "ResourceWorker.kt",
        l = {121, 122},
        m = "verifyResource")
public final class VerifyResourceContinuation extends ContinuationImpl {
   public boolean valid;
   public Object result;
   public int label;
   public ResourceItem resource;
   public final ResourceWorker worker;
   public File file;

   @Override
   public final Object invokeSuspend(Object $result) throws IOException {
      this.result = $result;
      // Only the top bit changes, so a label of 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      String tag = ResourceWorker.TAG;
      return this.worker.verifyResource((ResourceItem)null, this);
   }

   public VerifyResourceContinuation(ResourceWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }
}

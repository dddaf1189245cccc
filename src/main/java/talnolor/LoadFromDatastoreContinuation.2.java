/*
 * Continuation for the datastore load. It stores the resumed result, sets the top bit of label,
 * and calls loadFromDatastore again with itself. A suspension marker is returned as is, and any
 * other value is wrapped in a Result.
 */
package talnolor;

import java.io.Serializable;

@DebugMetadata(c = "de.talnolor.data.request.TalnolorDatastoreRequest", f = "TalnolorDatastoreRequest.kt", l = 9, m = "loadFromDatastore-0E7RQCE")
public final class LoadFromDatastoreContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TalnolorDatastoreRequest repository;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Only the top bit changes, so a label of 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      Serializable loaded = this.repository.loadFromDatastore(null, null, this);
      if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return loaded;
      } else {
         return new Result<>(loaded);
      }
   }

   public LoadFromDatastoreContinuation(TalnolorDatastoreRequest repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }
}

/*
 * Continuation for ConnectionDetailsViewModel's postUpdatedTripEvent suspend call. It keeps slots
 * for a LiveData, an error, the resumption value and a label.
 */
package talnolor;

@DebugMetadata(
   c = "de.talnolor.nxt.connection.ConnectionDetailsViewModel",
   f = "ConnectionDetailsViewModel.kt",
   l = {294},
   m = "postUpdatedTripEvent"
)
public final class PostUpdatedTripEventContinuation extends ContinuationImpl {
   public MutableLiveData liveData;
   public Throwable error;
   public Object result;
   public int label;
   public final ConnectionDetailsViewModel this$0;

   public PostUpdatedTripEventContinuation(ConnectionDetailsViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Sets the sign bit of label, then re-enters postUpdatedTripEvent with null arguments and
      // this object, returning that result unchanged.
      return this.this$0.postUpdatedTripEvent(null, null, this);
   }
}

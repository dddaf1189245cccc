/*
 * Continuation object for the suspending awaitDown selection-gesture function, holding its saved
 * local and resume state.
 */
package talnolor;

@CoroutineDebugInfo(
        c = "androidx.compose.foundation.text.selection.SelectionGesturesKt",
        f = "SelectionGestures.kt",
        m = "awaitDown",
        l = 430)
public final class AwaitDownContinuation extends ContinuationImpl {
   public TimedSuspendable L$0;
   public int label;
   public Object result;

   public AwaitDownContinuation() {
      super(null);
      throw null;
   }

   public AwaitDownContinuation(Continuation2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Records the resume value and sets the sign bit of label, then re-enters awaitDown with
      // this same continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SelectionGesturesKt.awaitDown(null, this);
   }
}

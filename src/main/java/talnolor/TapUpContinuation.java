/*
 * Continuation state for the suspending tap wait waitForUpOrCancellation, holding its scope, the
 * current pointer change, the last result and the resume label.
 */
package talnolor;

@ContinuationMetadata(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = {352, 366}, m = "waitForUpOrCancellation")
public final class TapUpContinuation extends ContinuationImpl {
    public TimedSuspendable scope;
    public PointerChange change;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so the wait carries on from
        // its saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return TapGestures.waitForUpOrCancellation(null, null, this);
    }

    // Never meant to be constructed without a completion.
    public TapUpContinuation() {
        super(null);
        throw null;
    }

    public TapUpContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}

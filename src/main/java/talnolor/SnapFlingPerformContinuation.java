/*
 * Continuation for FlingBehavior.performFling. It keeps the resumed result, sets the sign bit of
 * continuationState, and calls performFling again with null, 0 and itself. This is the usual way a
 * Kotlin suspend function resumes from its saved continuation.
 */
package talnolor;

@CoroutineDebugInfo(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = 101, m = "performFling")
public final class SnapFlingPerformContinuation extends ContinuationImpl {
    public int continuationState;
    public Object result;
    public final FlingBehavior behavior;

    public SnapFlingPerformContinuation(FlingBehavior flingBehavior, ContinuationImpl completion) {
        super(completion);
        this.behavior = flingBehavior;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return this.behavior.performFling(null, 0.0f, null, this);
    }
}

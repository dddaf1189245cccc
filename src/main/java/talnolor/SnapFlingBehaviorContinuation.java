/*
 * Continuation for FlingBehavior.performFling. It keeps the resume value and the label, and calls
 * performFling again with this object when resumed.
 */
package talnolor;

@CoroutineTrace(
    c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior",
    f = "SnapFlingBehavior.kt",
    l = {175},
    m = "tryApproach"
)
public final class SnapFlingBehaviorContinuation extends ContinuationImpl {

    public final FlingBehavior behavior;
    public Object result;
    public int label;

    public SnapFlingBehaviorContinuation(FlingBehavior flingBehavior, ContinuationImpl continuation) {
        super(continuation);
        this.behavior = flingBehavior;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit on label marks this as a resumed continuation when performFling gets it
        // back.
        this.label |= Integer.MIN_VALUE;
        return FlingBehavior.performFling(this.behavior, null, 0.0f, 0.0f, null, this);
    }
}

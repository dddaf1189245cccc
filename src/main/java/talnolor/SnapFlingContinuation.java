/*
 * Resume state for a snapping fling. The fling callback survives a suspension in a field.
 * invokeSuspend saves the resumed value and re-enters behavior.d with this object, so the fling
 * continues from labelState.
 */
package talnolor;

@ok3(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = {115}, m = "fling")
public final class SnapFlingContinuation extends cq2 {
    public t36 onFlingCallback;
    public Object result;
    public int labelState;
    public final isf behavior;

    public SnapFlingContinuation(isf behavior, cq2 continuation) {
        super(continuation);
        this.behavior = behavior;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return this.behavior.d(null, 0.0f, null, this);
    }
}

/*
 * Suspension state for the overscroll effect's applyToFling, keeping velocity, result and resume
 * label across suspension. Resuming re-enters applyToFling with this continuation.
 */
package talnolor;

@ok3(c = "androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect", f = "AndroidOverscroll.android.kt", l = {688,
        720}, m = "applyToFling-BMRW4eQ")
public final class FlingContinuation extends ContinuationImpl {
    public long velocity;
    public Object result;
    public int label;
    public AndroidEdgeEffectOverscrollEffect overscroll;
    public final AndroidEdgeEffectOverscrollEffect owner;

    public FlingContinuation(AndroidEdgeEffectOverscrollEffect owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so applyToFling reads its saved state rather than the
        // placeholder arguments 0 and null.
        label |= Integer.MIN_VALUE;
        return owner.applyToFling(0L, null, this);
    }
}

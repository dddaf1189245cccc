/*
 * Suspension state for animateElevation: its fields hold the animatable, animation step and label
 * kept across suspension, and invokeSuspend re-enters animateElevation with this object after
 * storing the resumed value.
 */
package talnolor;

@CoroutineDebugInfo(c = "androidx.compose.material.FloatingActionButtonElevationAnimatable", f = "FloatingActionButton.kt", l = {384}, m = "animateElevation")
public final class ElevationAnimationContinuation extends ContinuationImpl {
    public FloatingActionButtonElevationAnimatable animatable;
    public AnimationStep animationStep;
    public int label;
    public final FloatingActionButtonElevationAnimatable outer;
    public Object result;

    public ElevationAnimationContinuation(FloatingActionButtonElevationAnimatable elevationAnimatable, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = elevationAnimatable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the re-entered function can tell a resumption from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.animateElevation(null, this);
    }
}

/*
 * Turns a fling into a float animation. It starts a state at 0 with the fling velocity and
 * animates toward the offset distance using the captured spring spec.
 */
package talnolor;

public final class FlingAnimationAdapter implements AnimatorFactory<Float, FloatVector1D> {
    public final FloatSpringBuilder2 animationSpec;

    public FlingAnimationAdapter(FloatSpringBuilder2 animationSpec) {
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object createAnimator(FlingAnimatorScope $this$animator, Float offset, Float initialSpeed, TargetCalculation calculateTarget, AnimationContinuation $completion) {
        float floatValue = offset.floatValue();
        float floatValue2 = initialSpeed.floatValue();
        AnimationState3 state = FloatAnimatables.create(0.0F, floatValue2, 28);
        // The target takes its sign from the velocity and its size from the offset, so offset -50
        // with speed 800 gives a target of 50. A suspended result is passed up unchanged.
        Object result = FloatAnimationsKt.animateFloatWithVelocity($this$animator, Math.signum(floatValue2) * Math.abs(floatValue), floatValue2, state, animationSpec, calculateTarget, $completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult) result;
    }
}

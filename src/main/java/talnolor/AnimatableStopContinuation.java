/*
 * Wraps the step that stops an animatable value as a suspendable block taking one argument. invoke
 * builds a fresh copy bound to the given continuation and runs it at once with the unit value.
 * invokeSuspend rethrows any failure carried in its input, ends the animation on the shared
 * animatable and returns unit, without ever suspending.
 */
package talnolor;

@CoroutineDebugInfo(c = "androidx.compose.animation.core.Animatable$stop$2", f = "Animatable.kt", l = {}, m = "invokeSuspend")
/* compiled from: Animatable.kt */
public final class AnimatableStopContinuation extends SuspendBlock implements UnaryFunction {
    // The animatable whose running animation is ended, shared by every copy made through create.
    public final AnimatableValue<Object, AnimationVectorValue> animatable;

    public AnimatableStopContinuation(AnimatableValue<Object, AnimationVectorValue> animatable, SuspendContinuation<? super AnimatableStopContinuation> continuation) {
        super(1, (SuspendContinuation) continuation);
        this.animatable = animatable;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(SuspendContinuation<?> continuation) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new AnimatableStopContinuation(this.animatable, (SuspendContinuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AnimatableStopContinuation) (Object) create((SuspendContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Runs first, so a failed resume surfaces as an exception instead of ending the animation.
        ResultChecks.throwOnFailure(obj);
        AnimatableValue.endAnimation(this.animatable);
        return UnitValue.INSTANCE;
    }
}

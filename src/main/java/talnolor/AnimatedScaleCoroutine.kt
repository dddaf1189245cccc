/*
 * Animates the given scale animatable to 1.0 when fullScale is set, otherwise to 0.8, using the
 * supplied spec.
 */
package talnolor

class AnimatedScaleCoroutine(
    val scale: Animatable2<Float, FloatAnimationVector>,
    val fullScale: Boolean,
    val spec: FiniteAnimationSpec3,
) {

    suspend fun invokeSuspend() {

        val target = if (fullScale) 1.0f else 0.8f
        val animatable: Animatable2<Float, FloatAnimationVector> = scale
        val animationSpec: FiniteAnimationSpec3 = spec
        animatable.animateTo(target, animationSpec)
    }
}

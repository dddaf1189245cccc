/*
 * Suspends until the animatable's value has animated to 1f.
 */
package talnolor

internal suspend fun animateAlpha(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f)
}

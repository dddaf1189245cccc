/*
 * Sets up an 1800 ms keyframe animation: value 0 at 1000 ms with trackDark as its easing, then
 * value 1 at 1567 ms.
 */
package talnolor

class AnimationKeyframes : Function1<Keyframes.Config, Unit> {

    override fun invoke(animationKeyframes: Keyframes.Config) {
        animationKeyframes.durationMillis = 1800
        animationKeyframes.keyframeAt(1000, 0.0f).easing = ProgressIndicators.trackDark
        animationKeyframes.keyframeAt(1567, 1.0f)
    }
}

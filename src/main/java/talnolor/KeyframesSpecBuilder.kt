/*
 * Builds an 1800 ms float keyframe curve: 0 at 1267 ms, then eased by trackLight to 1 at 1800 ms.
 */
package talnolor

class KeyframesSpecBuilder : Function1<KeyframesBuilder<Float>, Unit> {
    override fun invoke(builder: KeyframesBuilder<Float>) {
        builder.apply {
            durationMillis = 1_800
            addKeyframe(1267, 0f).easing = ProgressIndicators.trackLight
            addKeyframe(1800, 1f)
        }
    }
}

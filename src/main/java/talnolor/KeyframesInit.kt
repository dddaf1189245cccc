/*
 * Configures an 1800 ms keyframe animation that goes from 0 at 333 ms to 1 at 1183 ms.
 */
package talnolor

import kotlin.jvm.functions.Function1

class KeyframesInit : Function1<KeyframesBuilder, Unit> {
    override fun invoke(keyframes: KeyframesBuilder) {
        keyframes.durationMillis = 1800
        // This easing applies to the segment from 333 ms to the next keyframe.
        keyframes.at(333, 0.0f).easing = ProgressIndicators.gradientBright
        keyframes.at(1183, 1.0f)
    }
}

/*
 * Configures a Float keyframes animation that lasts 1800 ms and reaches 1 at 750 ms.
 */
package talnolor

import kotlin.Unit
import androidx.compose.animation.core.KeyframesSpec

private class TransitionKeyframesLambda : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {

    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        config.durationMillis = 1800
        with(config) {
            // ProgressIndicators.gradientLight sets the easing for the segment from 0 ms to 750
            // ms.
            0f at 0 using ProgressIndicators.gradientLight
            1f at 750
        }
    }
}

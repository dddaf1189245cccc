/*
 * Keyframes for the spinner's head angle over a 1332 ms cycle: eased from 0 to 290° by 666 ms,
 * then held.
 */
package talnolor

import androidx.compose.animation.core.KeyframesSpecConfig

class SpinnerLayoutStart : Function1<KeyframesSpecConfig<Float>, Unit> {

    companion object {
        val INSTANCE = SpinnerLayoutStart()
    }

    override fun invoke(it: KeyframesSpecConfig<Float>) {
        with(it) {
            durationMillis = 1332
            0.0f at 0 with SpinnerIndicator.SpinnerEasing
            290f at 666
        }
    }
}

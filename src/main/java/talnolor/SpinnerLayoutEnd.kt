/*
 * Keyframes for the spinner's tail angle over a 1332 ms cycle: held at 0 until 666 ms, then eased
 * to 290°.
 */
package talnolor

import androidx.compose.animation.core.KeyframesSpecConfig

class SpinnerLayoutEnd : Function1<KeyframesSpecConfig<Float>, Unit> {

    companion object {
        val INSTANCE = SpinnerLayoutEnd()
    }

    override fun invoke(it: KeyframesSpecConfig<Float>) {
        with(it) {
            durationMillis = 1332
            0.0f at 666 with SpinnerIndicator.SpinnerEasing
            290f at durationMillis
        }
    }
}

package talnolor

import androidx.compose.material3.SliderState

import kotlin.Unit
import androidx.compose.ui.geometry.Offset

/**
 * Handles tap gestures on the slider track by dispatching a zero fraction change
 * and invoking the tap callback of the SliderState.
 *
 * @param sliderState The parent SliderState instance for slider interaction management.
 */
internal class SliderTapResetLambda(
    private val sliderState: SliderState
) : (Offset) -> Unit {

    /**
     * The tap position is ignored; setFraction(0f) is always called before onTapped.
     */
    override fun invoke(offset: Offset) {
        // Dispatch a zero change, then notify the callback
        val resetVal = 0f
        sliderState.setFraction(resetVal)
        sliderState.onTapped()
    }
}

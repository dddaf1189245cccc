/*
 * Turns drag progress into whole slider steps and moves the slider's index by that many, clamped
 * by coerceIndex.
 */
package talnolor

import kotlin.Unit
import kotlin.math.roundToInt

class SliderDragListener(
    val slider: SliderView,
    scope: SliderHost.Scope
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        val stepSize = slider.state.stepSize()
        val state = slider.state
        // Converts the dragged distance into a whole number of steps
        val steps = (if (stepSize != 0) progress / state.stepSize() else 0.0F).roundToInt()
        // With a step size of 10 and progress 26, steps is 3 (2.6 rounded), so from index 4 the
        // index becomes coerceIndex(7).
        val index = state.coerceIndex(state.currentIndex() + steps)
        state.index.setValue(index)
    }
}

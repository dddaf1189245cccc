/*
 * Clamps a screen transition's progress, derives a phase code and sends a TransitionProgressEvent
 * through the screen's event dispatcher.
 */
package talnolor

import com.swmansion.rnscreens.Screen

class ScreenProgressEmitter(val screen: Screen) {

    fun dispatchProgress(progress: Float, closing: Boolean, interactive: Boolean) {
        val clamped = ClampUtils.clamp(progress, 0f, 1f)
        // 1 at the very start, 2 once finished, 3 while in between
        val phase: Short = when (clamped) {
            // Exact float comparisons, so only values of exactly 0 or 1 after clamping give phases
            // 1 and 2.
            0.0f -> 1
            1.0f -> 2
            else -> 3
        }
        val target = screen
        val dispatcher = target.reactEventDispatcher
        // No event is sent while the screen has no dispatcher.
        if (dispatcher != null) {
            dispatcher.dispatchEvent(
                TransitionProgressEvent(TextIo.getSurfaceId(target), target.id, clamped, closing, interactive, phase)
            )
        }
    }
}

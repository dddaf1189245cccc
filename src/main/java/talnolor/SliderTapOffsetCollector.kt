/*
 * On press, stores the distance from the thumb to the pressed point as the slider's drag offset.
 */
package talnolor

import androidx.compose.material3.SliderState

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

internal class SliderTapOffsetCollector(
    private val sliderState: SliderState
) {

    suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        val rawX = offset.x
        // In right-to-left layouts x is mirrored across the track. For example, a track width of
        // 300 and a tap at 100 give 200.
        val adjustedX = if (sliderState.isRtl) sliderState.trackWidth - rawX else rawX
        sliderState.dragOffset = adjustedX - sliderState.thumbOffset()
    }
}

package talnolor

import androidx.compose.material3.SliderState

import androidx.compose.foundation.gestures.detectTapGestures

/**
 * Listens for slider tap gestures and forwards them to the press and tap handlers.
 *
 * @param sliderState The parent SliderState instance for handling tap interactions.
 */
internal class SliderTapModifierCoroutine(
    private val sliderState: SliderState
) {

    suspend fun CoroutineHost.invokeSuspend() {
        // Each press first stores the thumb-relative offset; a press released as a tap then resets
        // the fraction and notifies the state.
        detectTapGestures(
            onPress = { offset ->
                SliderTapOffsetCollector(sliderState).invoke(this, offset)
            },
            onTap = { offset ->
                SliderTapResetLambda(sliderState).invoke(offset)
            }
        )
    }
}

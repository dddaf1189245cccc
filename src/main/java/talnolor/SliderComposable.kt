/*
 * Stores every argument of a slider call so the slider can be composed again later with a given
 * composer. On each invocation it forces the lowest bit of the stored change flags on, passes both
 * flag words through BitMixer.mixBits, and calls Slider with the captured values unchanged.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SliderComposable(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colors: SliderColors,
    private val interactionSource: SuspendPredicate,
    private val steps: Int,
    private val startContent: ComposableLambda2,
    private val endContent: ComposableLambda2,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changed: Int,
    private val changedDefault: Int
) : (Composer?, Int) -> Unit {
    // Calls the slider again with the captured arguments and updated change flags
    override fun invoke(composer: Composer?, unused: Int) {
        // Setting bit 1 before mixing ensures the lowest flag bit is always on in the value passed
        // to Slider, whatever the stored flags held.
        val changed = BitMixer.mixBits(changed or 1)
        val changedDefault = BitMixer.mixBits(changedDefault)
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
            steps = steps,
            startContent = startContent,
            endContent = endContent,
            valueRange = valueRange,
            composer = composer,
            `$changed` = changed,
            `$changed1` = changedDefault
        )
    }
}

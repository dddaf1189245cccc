/*
 * Captures every argument of one TextFieldInternal call so the composer can re-run it; invoke
 * replays them in the same order with the composer it receives.
 */
package talnolor

import androidx.compose.ui.Modifier

class ComposableContentLambda3(
    private val text: String,
    private val modifier: Modifier,
    private val style: TextStyleHolder,
    private val onValueChange: (TextLayoutInfo) -> Unit,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val minLines: Int,
    private val maxLength: Int,
    private val keyboardOptions: KeyboardSettings,
    private val changed: Int,
    private val defaults: Int
) : Function2<ComposerContext, Int, Unit> {
    override fun invoke(composer: ComposerContext, flags: Int) {
        // The changed mask gets bit 0 set before BitMixer.mixBits, so a captured 4 is mixed as 5;
        // defaults is passed as captured.
        TextFieldInternal(
            text,
            modifier,
            style,
            onValueChange,
            maxLines,
            singleLine,
            minLines,
            maxLength,
            keyboardOptions,
            composer,
            BitMixer.mixBits(changed or 1),
            defaults
        )
    }
}

/*
 * Composable lambda that forwards every captured slot, style and state argument to
 * SlotLayouts.SlotLayout, together with the composer it is invoked with.
 */
package talnolor

class ComposeParamsLambda(
    val actionColor: (UiComposer, Int) -> Unit, val contentStyle: ComposableFunction,
    val textStyle: ComposableFunction, val focusedTextStyle: ComposableFunction,
    val unfocusedTextStyle: ComposableFunction, val enabled: ComposableFunction, val readOnly: ComposableFunction,
    val placeHolder: Boolean, val she: Float, val lead: (ContentSize) -> Unit, val trail: ComposableFunction,
    val shape: ComposableFunction, val colors: ComposeState,
    val changedFlags: Int, val defaultFlags: Int
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, flags: Int) {
        // Sets bit 1 on the captured changed flags before mixing, while the default flags are
        // mixed as captured.
        val changed = BitMixer.mixBits(changedFlags or 1)
        val defaults: Int = BitMixer.mixBits(defaultFlags)
        SlotLayouts.SlotLayout(actionColor, contentStyle, textStyle, focusedTextStyle, unfocusedTextStyle, enabled, readOnly,
            placeHolder, she, lead, trail, shape, colors, composer, changed, defaults)
    }
}

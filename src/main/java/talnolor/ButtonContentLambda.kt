/*
 * Captures the arguments of a clickable surface call so that composition can run it later as a
 * lambda taking a composer and changed flags.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ButtonContentLambda(
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val horizontalAlignment: androidx.compose.ui.d.a,
    private val containerColor: Color,
    private val shape: AnimatedFloatState,
    private val border: ButtonBorder,
    private val textStyle: MeasurePolicyFactory,
    private val contentColor: Color,
    private val elevation: Float,
    private val pressedElevation: Float,
    private val contentPadding: ComposableLambda2,
    private val changedBits: Int
) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used. The flags come from changedBits captured at
        // construction, with bit 0 forced on before mixing.
        val mixedChangedBits: Int = BitMixer.mixBits(changedBits or 1)
        ClickableSurfaceKt.clickableSurface(
            enabled,
            onClick,
            horizontalAlignment,
            containerColor,
            shape,
            border,
            textStyle,
            contentColor,
            elevation,
            pressedElevation,
            contentPadding,
            composer,
            mixedChangedBits
        )
    }
}

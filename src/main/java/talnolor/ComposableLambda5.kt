/*
 * A two-argument lambda that uses only its first argument, the composer. It calls
 * ToggleComposable.Toggle again with the captured values.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableLambda5(
    private val upperEnabled: Boolean,
    private val onChange: UnaryFunction<Boolean, Unit>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val state: ColorPalette,
    private val flags: Int
) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit of the captured flags is set before BitMixer mixes them.
        val updatedFlags = BitMixer.mixBits(flags or 1)
        ToggleComposable.Toggle(upperEnabled, onChange, modifier, enabled, state, composer, updatedFlags)
        return Unit
    }
}

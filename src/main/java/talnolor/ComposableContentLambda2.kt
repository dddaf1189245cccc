/*
 * Composable lambda that, when invoked with a Composer, calls component with the stored state,
 * enabled flag, modifier, start, end and fraction. The flags value has its lowest bit set before
 * it goes through BitMixer.mixBits, and changed is forwarded as stored.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableContentLambda2(
    private val component: ComponentFunction,
    private val state: ComponentState,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val start: Long,
    private val end: Long,
    private val fraction: Float,
    private val flags: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        val j = BitMixer.mixBits(flags or 1)

        component(
            state,
            enabled,
            modifier,
            start,
            end,
            fraction,
            composer,
            j,
            changed)
    }
}

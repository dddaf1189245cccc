/*
 * Restart lambda for SlotLayout: each time recomposition invokes it, it calls SlotLayout again
 * with the captured arguments and the given composer.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableContentLambda10(
    private val modifier: Modifier,
    private val counter: Counter,
    private val sizing: Sizing,
    private val layoutPolicy: BoxMeasurePolicy,
    private val headerContent: ComposableSlot,
    private val footerContent: ComposableSlot,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the captured flags before they go through BitMixer.mixBits; the incoming
        // changed value is not used.
        val updatedFlags = BitMixer.mixBits(changedFlags or 1)
        ComposableUtils.SlotLayout(modifier, counter, sizing, layoutPolicy, headerContent, footerContent, composer, updatedFlags)
    }
}

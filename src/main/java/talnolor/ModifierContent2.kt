/*
 * Draws a ServiceIcon of the icon's kind with the given modifier, skipping when the modifier and
 * the other tracked input are unchanged.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ModifierContent2(private val icon: TicketHeaderIcon.Service) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var it = changed
        // When the modifier's change state is unknown, it is recorded as 4 if it changed and as 2
        // if it did not.
        if ((it and 6) == 0) {
            val paramSlot = if (composer.changed(modifier)) 4 else 2
            it = paramSlot or it
        }
        if ((it and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting by 3 and masking with 112 moves the modifier's state bits to the callee's
            // second slot, so a state of 4 becomes 32.
            ServiceIcon(
                icon.kind,
                modifier,
                composer,
                it shl 3 and 112
            )
        }
    }
}

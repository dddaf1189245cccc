/*
 * Holds IconContent's arguments so the composition runtime can run it again later.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class IconContentRecomposer(
    private val state: IconState,
    private val modifier: Modifier.Companion,
    private val layoutParams: LayoutParams,
    private val enabled: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored; the stored changed flags, with bit 1 set, go through
        // updateChangedFlags.
        ComposableUtils.IconContent(state, modifier, layoutParams, enabled, composer, updateChangedFlags(changed or 1))
    }
}

/*
 * Re-invokes ChooserContent with the captured arguments, ignoring the incoming changed value and
 * setting bit 1 on the stored flags before updateChangedFlags.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

internal class RecomposeLambda2(
    private val state: ChooserState,
    private val onDismiss: () -> Unit,
    private val modifier: ContextMenuBuilderLambda,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ChooserContent(state, onDismiss, modifier, composer, updateChangedFlags(flags or 1))
    }
}

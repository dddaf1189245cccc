/*
 * Restart block that re-runs SelectionLayout.content with the arguments it captured. It ignores
 * the composer's incoming changed value. Instead, it sets the low bit of the captured flags, the
 * bit the composables in SelectionComponents pass first to shouldExecute, before
 * updateChangedFlags.
 */
package talnolor

import androidx.compose.foundation.text.selection.SelectionLayout

import kotlin.Unit
import androidx.compose.runtime.Composer

class SelectionContentLambda(
    @JvmField val state: SelectionState,
    @JvmField val modifier: androidx.compose.ui.d,
    @JvmField val enabled: Boolean,
    @JvmField val colors: SelectionColors,
    @JvmField val shape: SuspendPredicate,
    @JvmField val leadingContent: ComposableLambda2,
    @JvmField val trailingContent: ComposableLambda2,
    @JvmField val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = ComposeFlags.updateChangedFlags(flags or 1)
        SelectionLayout.content(
            state,
            modifier,
            enabled,
            colors,
            shape,
            leadingContent,
            trailingContent,
            composer,
            updatedFlags
        )
    }
}

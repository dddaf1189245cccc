/*
 * Forwards the captured content, modifier, enabled flag and body to MinimumTouchTarget, ignoring
 * the incoming changed value and passing flags updated from 24577.
 */
package talnolor

import androidx.compose.ui.Modifier

class ContentWrapperLambda5(
    private val content: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val body: (Composer, Int) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        MinimumTouchTarget(content, modifier, enabled, body, composer, SkippableUpdater.updateChangedFlags(
            24577))
    }
}

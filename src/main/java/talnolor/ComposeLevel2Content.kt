/*
 * Composable lambda that draws Level2ContentBody(maxWidth, selected, content) inside ColumnContent
 * for a CanvasLvl2Scope, skipping its group when the composer reports no change.
 */
package talnolor

import androidx.compose.runtime.Composer

class ComposeLevel2Content(private val maxWidth: Int?, private val selected: Boolean, private val content: () -> Unit) : (CanvasLvl2Scope, Composer, Int) -> Unit {
    override fun invoke(canvasScope: CanvasLvl2Scope, composer: Composer, intValue: Int) {
        var changed = intValue
        // When the caller left these bits unset, record whether canvasScope changed (4) or not (2)
        // so the skip test below can use it.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(canvasScope)) 4 else 2
        }
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ColumnContent(canvasScope, jq1.b(888587483, Level2ContentBody(maxWidth, selected, content), composer), composer, ((changed and 14) or 48))
        }
    }
}

/*
 * Composable content lambda that, unless the composer may skip it, lays out a column in the given
 * scope holding a remembered SuggestedHeadlineContent.
 */
package talnolor

import androidx.compose.runtime.Composer

class CanvasTopContent() : Function3<CanvasLvl2Scope, Composer, Int, Unit> {
    override operator fun invoke(scope: CanvasLvl2Scope, composer: Composer, changed: Int) {
        var dirty: Int = changed

        if ((dirty and 0x6) == 0) dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2

        // Renders when scope changed or skipping is off; otherwise the group's earlier output is
        // kept.
        if ((dirty and 0x13) != 0x12 || !composer.skipping) {
            ColumnContent(scope, rememberContentLambda(888587483, SuggestedHeadlineContent(), composer), composer, (dirty and 0xE) or 0x30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

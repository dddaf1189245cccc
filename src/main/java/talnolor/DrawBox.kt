/*
 * Shows a box whose modifier draws with the given lambda, and skips that work when neither
 * argument changed.
 */
package talnolor

import androidx.compose.ui.Modifier

object DrawBox {
    @JvmStatic
    fun drawContent(modifier: Modifier, onDraw: (DrawingScope) -> Unit, composer: UiComposer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-932836462)
        // When the caller left a parameter's bits unknown, they are set by comparing with the last
        // composition: modifier gets 4 if changed or 2 if same, and onDraw gets 32 or 16.
        var dirty = if ((changed and 6) == 0) (if (restartComposer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onDraw)) 32 else 16)
        }
        // With mask 0x13 equal to 18, both arguments are the same and bit 1 is clear, so the
        // composer may skip.
        if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val newModifier: Modifier = androidx.compose.ui.draw.a.a(modifier, onDraw)
            ComposeBox.show(newModifier, restartComposer)
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // Recomposition calls this function again with the same arguments
            scope.updateBlock = { nextComposer: UiComposer, _: Int ->
                drawContent(modifier, onDraw, nextComposer, ChangedFlags.update(changed or 1))
            }
        }
    }
}

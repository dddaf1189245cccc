/*
 * Compose content lambda that renders ColumnContent with a remembered CanvasBody built from
 * groupSize and canvasGroup. It follows the Compose changed-bitmask convention to skip
 * recomposition when nothing changed.
 */
package talnolor

import androidx.compose.runtime.Composer

class CanvasContent(
    val groupSize: MutableState<*>,
    val canvasGroup: CanvasPainter
) :
    TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        var p3 = p3 as Int
        val `$this$Box` = p1 as ColumnScope
        val `$composer` = p2 as Composer
        // When the caller left the scope's change bits unset, they are computed here: 4 if the
        // composer reports the scope changed, 2 if not.
        if ((p3 and 6) == 0) {
            p3 = p3 or (if (`$composer`.changed(`$this$Box`)) 4 else 2)
        }
        // A masked result of 18 marks the parameters as unchanged, and the group is skipped only
        // while the composer is also skipping.
        if ((p3 and 19) == 18 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            ColumnContent(
                `$this$Box`, ComposableLambdas.remember(
                    -944492926,
                    CanvasBody(this.groupSize, this.canvasGroup), `$composer`
                ),
                `$composer`, p3 and 14 or 48
            )
        }
    }
}

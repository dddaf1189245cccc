/*
 * Supplies the content lambda for a ModalBottomSheet, wrapping a CanvasLevel2Body built from the
 * stored content and title, and skips drawing when the change flags and composer allow it.
 */
package talnolor

class CanvasLevel2Content(
    private val content: CanvasContent, private val title: String
) : Function3<CanvasLvl2Scope, uy1, Int, Unit> {
    override fun invoke(canvasScope: CanvasLvl2Scope, composer: uy1, changed: Int) {
        var changed2 = changed
        // When the scope bits (mask 6) are unset, they are filled with 4 or 2 depending on
        // composer.K(canvasScope).
        if ((changed2 and 6) == 0) {
            changed2 = changed2 or if (composer.K(canvasScope)) 4 else 2
        }
        if ((changed2 and 19) == 18 && composer.h()) {
            composer.D()
        } else {
            // Only the scope bits (mask 14) pass through, with 48 added.
            ModalBottomSheet(
                canvasScope, jq1.b(720803545, CanvasLevel2Body(content, title), composer), composer, (changed2 and 14) or 48
            )
        }
    }
}

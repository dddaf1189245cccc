/*
 * Composable body over a canvas scope: unless the composer may skip this group, it calls
 * canvasLayer with the scope and a remembered lambda that wraps the stored content in
 * CanvasContent.
 */
package talnolor

class CanvasWrapper(
    private val content: ComposableLambda2
) :
    ComposableFunction3<CanvasScope, Composer, Int, Unit> {
    override fun invoke(p1: CanvasScope, p2: Composer, p3: Int): Unit {
        var i = p3
        // If the low bits of p3 are unset, ask the composer whether p1 changed and record 4
        // (changed) or 2 (unchanged); for example, p3 = 16 with an unchanged scope gives i = 18,
        // which allows skipping.
        if ((p3 and 6 == 0)) {
            i = p3 or if (p2.changed(p1)) 4 else 2
        }

        if ((i and 19 == 18 && p2.skipping)) {
            p2.skipToGroupEnd()
        } else {
            canvasLayer(p1, rememberComposableLambda(-78354461, CanvasContent(this.content), p2), p2, i and 14 or 48)
        }
    }
}

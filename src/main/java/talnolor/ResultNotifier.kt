/*
 * Draw callback that takes the canvas and size from a DrawScope and passes them to the node's
 * onResult handler, doing nothing when no handler is set.
 */
package talnolor

import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.jvm.internal.Lambda

class ResultNotifier(
    @JvmField val node: DrawResultNode,
) : Lambda<Any?>(1), Action1<Any?, Any?> {
    override fun invoke(scopeArg: Any?): Any? {
        val scope = scopeArg as DrawScope
        val canvas = scope.getDrawContext().getCanvas()
        val res = node.onResult
        if (res != null) {
            res.invoke(canvas, scope.getDrawContext().size)
        }
        return UnitResult.INSTANCE
    }
}

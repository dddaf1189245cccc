/*
 * One-argument callback that casts its argument to PoiItem, calls onRefresh on it, then draws it
 * with the held DrawPath and SolidColorPainter and returns Unit.
 */
package talnolor

import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.jvm.internal.Lambda

class SheetContentLambda2(
    val state: DrawPath,
    val modifier: SolidColorPainter
) : Lambda<Any?>(1),
    UnaryFunction {
    override fun invoke(o: Any?): Any? {
        val item = o as PoiItem
        item.onRefresh()
        DrawScope.drawPath(item, state, modifier, 0.0f, null, 60)
        return Unit
    }
}

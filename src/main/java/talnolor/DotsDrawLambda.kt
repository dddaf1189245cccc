/*
 * Draw callback for one dot: it draws a stroked ring at the small size, and adds a filled circle
 * only when the diameter state is above zero.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class DotsDrawLambda(
    @JvmField val colorState: StateValue<Color3>,
    @JvmField val diameterState: StateValue<DpValue>
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as CanvasScope
        val strokeWidth = scope.toPixels(DotConstants.strokeWidth)
        val color = colorState.value.value
        val half = 2f
        val radius = scope.toPixels(SizeConstants.SMALL_SIZE / half)
        // A stroke is centered on the circle's edge, so each radius shrinks by half the stroke to
        // keep it inside; for example, a 12px radius with a 2px stroke is drawn at 11px.
        val halfStroke = strokeWidth / half
        CanvasScope.drawCircle(scope, color, radius - halfStroke, 0L, StrokeStyle(0, 0, 30, strokeWidth, 0.0f), 0, 108)
        if (java.lang.Float.compare(diameterState.value.value, 0f) > 0) {
            CanvasScope.drawCircle(scope, colorState.value.value, scope.toPixels(diameterState.value.value) - halfStroke, 0L, FillStyle.INSTANCE, 0, 108)
        }
        return VoidResult.INSTANCE
    }
}

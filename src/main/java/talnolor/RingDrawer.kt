package talnolor

class RingDrawer(
    val color: Long,
    val sizeDp: Float,
) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        // Throws ClassCastException if the argument is not a DrawingScope.
        val scope = value as DrawingScope
        val sizePx = scope.toPx(sizeDp)
        // The stroke is centered on the circle, so the radius is reduced by half the stroke width
        val radius = (Dimensions.minDimension(scope.getSize()) - sizePx) / 2f
        val strokeStyle = StrokeStyle(sizePx)
        scope.drawCircle(color, radius = radius, style = strokeStyle)
        return Unit
    }
}

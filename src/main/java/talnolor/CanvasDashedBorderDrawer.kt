/*
 * Draws a vertical line onto a CanvasScope at a fixed x inset, from a top inset down to a bottom
 * inset of the canvas height, and picks the dash pattern from the ordinal of strokeStyle; for the
 * DOTTED style it also draws filled circles at the ends. Each point goes to drawLine and
 * drawCircle as one Long, with x's float bits in the high 32 bits and y's in the low 32 bits.
 */
package talnolor

public class CanvasDashedBorderDrawer(
    public val color: Long,
    public val strokeWidth: Float,
    public val strokeStyle: LineStyle2,
    public val pathEffect: LineIcon?,
    public val dashLength: Float
) : Function1<CanvasScope, Unit> {
    override fun invoke(drawScope: CanvasScope) {
        val startX = drawScope.toPx(16)
        val startY = drawScope.toPx(8)
        val bottomInset = drawScope.toPx(4)
        // The low 32 bits of the packed size hold the height.
        val endY = Float.fromBits((drawScope.getPackedSize() and 0xffffffffL).toInt()) - bottomInset
        // Both ends use startX, so the line is vertical; masking y's bits keeps a negative y's
        // sign extension out of the x half.
        val lineStart = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
        val lineEnd = (startX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
        val lineWidth = drawScope.toPx(strokeWidth)
        // Only ordinals 0 to 3 are handled; any further enum entry throws
        // NoWhenBranchMatchedException.
        val dashEffect = when (strokeStyle.ordinal) {
            0 -> {
                PathEffects.DashPathEffectFactory.createDashPathEffect(floatArrayOf(drawScope.toPx(0), drawScope.toPx(10)))
            }
            1 -> {
                null
            }
            2 -> {
                val gap = drawScope.toPx(15)
                // Two dashes split the line around one gap: for a 100 px line and a 15 px gap each
                // dash is (100 - 15) * 0.5 = 42.5, and 42.5 + 15 + 42.5 spans it.
                PathEffects.DashPathEffectFactory.createDashPathEffect(floatArrayOf((endY - startY - gap) * 0.5f, gap))
            }
            3 -> {
                PathEffects.DashPathEffectFactory.createDashPathEffect(floatArrayOf(drawScope.toPx(3), drawScope.toPx(10)))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        drawScope.drawLine(color, lineStart, lineEnd, lineWidth, 1, dashEffect)

        if (strokeStyle == LineStyle2.DOTTED) {
            if (pathEffect == null) {
                // A top circle is drawn only when pathEffect is null; its centre y equals its
                // radius, so it just touches the top edge, and the bottom circle below sits one
                // radius above the height in the same way.
                val topRadius = drawScope.toPx(dashLength)
                val topY = drawScope.toPx(dashLength)
                drawScope.drawCircle(
                    color, topRadius,
                    (startX.toRawBits().toLong() shl 32) or (topY.toRawBits().toLong() and 0xffffffffL)
                )
            }
            val radius = drawScope.toPx(dashLength)
            val bottomY = Float.fromBits((drawScope.getPackedSize() and 0xffffffffL).toInt()) - drawScope.toPx(dashLength)
            drawScope.drawCircle(
                color, radius,
                (bottomY.toRawBits().toLong() and 0xffffffffL) or (startX.toRawBits().toLong() shl 32)
            )
        }
    }
}

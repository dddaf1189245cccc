/*
 * Draws a background for the given style: nothing for BUTTON, a call to A1 with the brush and a
 * colour filter for PLAIN, and for any other style a dashed horizontal line spanning the full
 * width, at a y taken from o1 of strokeWidth.
 */
package talnolor

class DrawBehindStyle(private val style: BackgroundStyle, private val brush: hj9, private val color: Long, private val strokeWidth: Float, private val dashPhase: Float, private val dashLength: Float) : Function1<sd4, Unit> {
    override fun invoke(drawScope: sd4) {
        when(style) {
            BackgroundStyle.BUTTON -> {}
            BackgroundStyle.PLAIN -> drawScope.A1(brush, colorFilter = ch0(color, 5))
            else -> {
                val colorFilter = ch0(color, 5)
                // Offsets are packed as two float bit patterns: x in the high half, y in the low half
                val start = (0F.toRawBits().toLong() shl 32) or (drawScope.o1(strokeWidth).toRawBits().toLong() and 0xffffffffL)
                // Reads the high 32 bits of n() as a float, the x half under the same packing, so
                // the line ends at that x while keeping the start's y.
                val width = Float.fromBits((drawScope.n() shr 32).toInt())
                val end = (width.toRawBits().toLong() shl 32) or (drawScope.o1(strokeWidth).toRawBits().toLong() and 0xffffffffL)
                // The dash interval array has 0 as its first entry and o1 of dashLength as its
                // second.
                val pathEffect = y2d.a.a(floatArrayOf(0F, drawScope.o1(dashLength)))

                    drawScope.u0(brush, start, end, strokeWidth = drawScope.o1(dashPhase), pathEffect = pathEffect, colorFilter = colorFilter)
            }
        }
    }
}

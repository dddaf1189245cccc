/*
 * Draws the node's content first. When the alpha read from textFields is nonzero, it then draws a
 * vertical line from the top to the bottom of the rectangle that the text layout reports for a
 * mapped offset. Without a layout result, that rectangle is all zeros.
 */
package talnolor

class DrawDividerLambda(
    @JvmField val textFields: CursorState,
    @JvmField val selectionManager: TextLayoutProvider,
    @JvmField val rootManager: ConnectionSearchState,
    @JvmField val result: VisibilityState,
    @JvmField val cursorBrush: Brush2
) : Function1<PoiItem, Unit> {
    override fun invoke(it: PoiItem) {
        it.drawContent()
        val alpha: Float = textFields.progress.intrinsicSize
        if (alpha != 0.0f) {
            val position: Long = rootManager.range
            // The high 32 bits of the packed range hold the position that selectionManager maps.
            val cursorOffset: Int = selectionManager.mapOffset((position shr 32).toInt())
            val textLayoutResultShape: TextLayoutSnapshot? = result.layoutResult()
            val outlinePath: ScoreValues = if (textLayoutResultShape != null) {
                textLayoutResultShape.paragraphs.cursorRect(cursorOffset)
            } else {
                ScoreValues(0.0f, 0.0f, 0.0f, 0.0f)
            }
            // The pixel value of CursorMetrics.width is floored and never goes below 1.
            var thickness: Float = Math.floor(it.toPx(CursorMetrics.width).toDouble()).toFloat()
            if (thickness < 1.0f) {
                thickness = 1.0f
            }
            val halfThickness: Float = thickness / 2
            // Keep the stroke inside the drawing area
            var x: Float = outlinePath.left + halfThickness
            val maxX: Float = Float.fromBits((it.size shr 32).toInt()) - halfThickness
            if (x > maxX) {
                x = maxX
            }
            if (x < halfThickness) {
                x = halfThickness
            }
            // Odd stroke widths are centred on a half pixel
            val cursorX: Float = if (thickness.toInt() % 2 == 1) {
                // For thickness 3 and left 10, x is 11.5, which floors to 11 and becomes 11.5
                // again; for thickness 2, x is 11 and rounds to 11.
                Math.floor(x.toDouble()).toFloat() + 0.5f
            } else {
                Math.rint(x.toDouble()).toFloat()
            }
            // Packs x as raw float bits into the high 32 bits and the top or bottom y into the low
            // 32 bits, the same layout read from it.size for the width.
            val start: Long = (cursorX.toRawBits().toLong() shl 32) or (outlinePath.top.toRawBits().toLong() and 0xffffffffL)
            val end: Long = (cursorX.toRawBits().toLong() shl 32) or (outlinePath.bottom.toRawBits().toLong() and 0xffffffffL)
            DrawScope.drawLine(it, cursorBrush, start, end, thickness, null, alpha, null, 432)
        }
    }
}

/*
 * Draws a stroked rectangle outline from the origin to the size last passed to setDimensions,
 * using a paint built once from the color string and the stroke size.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.Paint

internal class RectPainter(color: String, size: Int) {

    val paint: Paint = Paint().apply {
        // size is taken in dp and converted to pixels with dpToPx.
        strokeWidth = size.toFloat().dpToPx()
        this.color = parseColor(color).toInt()
        style = Paint.Style.STROKE
    }
    lateinit var dimensions: Pair<Float, Float>

    fun setDimensions(newWidth: Int, newHeight: Int) {
        dimensions = Pair(newWidth.toFloat(), newHeight.toFloat())
    }

    fun draw(canvas: Canvas) {
        if (::dimensions.isInitialized) {
            val (width, height) = dimensions
            canvas.drawRect(0f, 0f, width, height, paint)
        } else {
            // Nothing is drawn until setDimensions() has been called.
            ChunkedLogger.level
        }
    }
}

/*
 * Paints a filled circle in color on a new square ARGB bitmap of side size, created with the
 * display metrics.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class SectionDestinationIconBuilder(
    private val context: Context,
    private val size: Int,
    private val color: Int
) {

    fun build(): Bitmap = with(context.resources.displayMetrics) {
        val bmp = Bitmap.createBitmap(this, size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val x = canvas.width / 2f
        val y = canvas.height / 2f
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        // With size 24 the circle is centred at (12, 12) with radius 12, so it touches every edge.
        val radius = size / 2f
        canvas.drawCircle(x, y, radius, paint)
        bmp
    }
}

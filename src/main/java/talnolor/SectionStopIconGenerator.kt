/*
 * Draws a stop marker into a square ARGB bitmap whose size comes from a dimension resource: a
 * white-filled circle with an outline in the given color.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import de.talnolor.mapcore.R

class SectionStopIconGenerator(
    private val context: Context,
    private val color: Int,
) {
    /**
     * Erstellt und gibt ein Bitmap zurück, das als Icon für Zwischenhalte der Streckenlinien benutzt
     * werden kann.
     *
     * @return das erstellte [Bitmap]
     */
    fun generate(): Bitmap {
        val size = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_stopover_diameter)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val cx = size.toFloat() / 2
        val cy = size.toFloat() / 2
        val outlineWidth = context.resources.getDimension(R.dimen.haf_map_marker_stopover_outline)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = Color.WHITE
        fillPaint.style = Paint.Style.FILL

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.strokeWidth = outlineWidth
        strokePaint.style = Paint.Style.STROKE

        // The stroke is centered on the circle's path, so the radius is reduced by half the
        // outline; for example, a size of 20 px and an outline of 4 px give a radius of 8, and the
        // stroke's outer edge reaches 10, the bitmap's edge.
        val radius = (size - outlineWidth) / 2

        // The fill is drawn first so that the outline paints over its rim.
        canvas.drawCircle(cx, cy, radius, fillPaint)

        strokePaint.color = color
        canvas.drawCircle(cx, cy, radius, strokePaint)

        return bitmap
    }
}

package talnolor

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.ShapeStyle

class CircleOverlay(val circle: CircleShape) : OverlayBase() {

    /**
     * Reused as the output point for every projection, so drawing allocates no new Point per
     * frame.
     */
    val center = Point()

    val paint: Paint = Paint()

    init {
        paint.strokeWidth = circle.width
        paint.color = circle.color
        paint.style = Paint.Style.STROKE
        // The dotted dash array gives 10px on, 10px off; the dashed one gives
        // 20px on, 20px off. Other styles draw a solid outline.
        val dashPathEffect = when (circle.style) {
            ShapeStyle.DOTTED_STROKED -> DashPathEffect(floatArrayOf(10f, 10f), 0f)
            ShapeStyle.DASHED_STROKED -> DashPathEffect(floatArrayOf(20f, 20f), 0f)
            else -> null
        }
        paint.pathEffect = dashPathEffect
        zIndex = circle.zIndex
    }

    override fun draw(canvas: Canvas, mapView: MapView) {
        val center = mapView.projection.toPixels(circle.center, this.center)
        // The radius is in meters and converted at draw time, so the circle keeps its ground size
        // as the map zooms.
        val radius = mapView.projection.metersToPixels(circle.radius)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
    }
}

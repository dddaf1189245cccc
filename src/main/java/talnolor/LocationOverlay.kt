/*
 * Draws the device location on a map canvas: a blue dot, a translucent accuracy circle when the
 * reported accuracy reaches past the dot, and a wedge pointing along the bearing when the bearing
 * is positive. The paint, arc bounds, offset point and screen position are fields reused on every
 * draw call, so each draw sets again every paint attribute it changes.
 */
package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location
import de.talnolor.haconmap.view.MapView
import de.talnolor.model.GeoPoint
import kotlin.math.cos
import kotlin.math.sin

    class LocationOverlay(ctx: Context, mapView: MapView) : MapOverlay(ctx, mapView) {

        private val density = ctx.resources.displayMetrics.density

        private val paint = Paint()

        private val arcBounds = RectF()
        private val bearingOffset = PointF()

        /**
         * Passed back into toPixels so the projection can fill the existing Point rather than
         * allocate one on each frame.
         */
        private var screenPosition: Point = Point()

        override fun draw(
            canvas: Canvas,
            mapView: MapView,
            lastFix: Location,
            myLocation: GeoPoint
        ) {
            val bearing: Float
            // A bearing of 0 counts as unset and takes defaultBearing; the arrow below is drawn
            // only if the resulting bearing is still above 0.
            if (lastFix.bearing > 0) {
                bearing = lastFix.bearing
            } else {
                bearing = this.defaultBearing.toFloat()
            }
            // Degrees to radians for sin and cos, e.g. 90° gives π/2.
            val bearingRad: Double = bearing * Math.PI.toDouble() / 180
            // Accuracy in metres converted to screen pixels, so the circle grows and shrinks with
            // the zoom level.
            val accuracyPx = mapView.projection.metersToPixels(lastFix.accuracy)
            this.screenPosition = mapView.projection.toPixels(myLocation, this.screenPosition)

            this.paint.isAntiAlias = true
            this.paint.color = Color.BLUE

            var locationRadiusPx: Float
            // Dot radius is 8 dp; at density 2.0 that is 16 px, and the accuracy circle is drawn
            // only if it is larger.
            locationRadiusPx = 8 * this.density

            /*
         * Draw the accuracy circle and its outline only if it is larger than the location dot
         */
            if (accuracyPx > locationRadiusPx) {
                // fill
                this.paint.alpha = 50
                // The fill at alpha 50 of 255 gives a faint disc, and the outline at 128 draws the
                // same radius as a stroke.
                canvas.drawCircle(
                    screenPosition.x.toFloat(),
                    this.screenPosition.y.toFloat(),
                    accuracyPx.toFloat(),
                    this.paint
                )

                // outline
                this.paint.alpha = 128
                // The style is set back to FILL after the outline because the shared paint must
                // fill the dot and the wedge.
                this.paint.style = Paint.Style.STROKE
                canvas.drawCircle(
                    this.screenPosition.x.toFloat(),
                    this.screenPosition.y.toFloat(),
                    accuracyPx.toFloat(),
                    this.paint
                )

                // restore
                this.paint.style = Paint.Style.FILL
            }

            // draw dot
            this.paint.alpha = 255

            canvas.drawCircle(
                screenPosition.x.toFloat(),
                screenPosition.y.toFloat(),
                locationRadiusPx,
                paint
            )

            // draw direction arrow
            if (bearing > 0) {
                // Square of half-width 9 dp around the position; the wedge's curved edge lies on
                // this circle.
                val arrowLengthPx = 9 * density
                arcBounds.left = screenPosition.x - arrowLengthPx
                arcBounds.top = screenPosition.y - arrowLengthPx
                arcBounds.right = screenPosition.x + arrowLengthPx
                arcBounds.bottom = screenPosition.y + arrowLengthPx
                val arcPath = Path()

                // set arrow field of view
                val fieldOfViewDeg = 45f

                // Tip of the wedge: 13 dp from the centre along the bearing, beyond the 9 dp arc.
                // With density 1 and bearing 90°, x = 13·sin = 13 and y = -13·cos = 0, so the tip
                // lies 13 px to the right, because screen y grows downward.
                bearingOffset.x = 0f
                bearingOffset.y = this.density * -13f
                val bearingOffsetRad = -bearingOffset.y.toDouble()
                val pXRot = bearingOffsetRad * sin(bearingRad)
                val pYRot = bearingOffset.y * cos(bearingRad)
                // The index-set syntax calls PointF.set and writes x and y together.
                bearingOffset[pXRot.toFloat()] = pYRot.toFloat()

                // Move to the rotated offset point for the arc
                arcPath.moveTo(
                    screenPosition.x + bearingOffset.x,
                    screenPosition.y + bearingOffset.y
                )

                // Define arc
                arcPath.arcTo(
                    arcBounds,
                    bearing + (-fieldOfViewDeg / 2f + 270f).toDouble().toFloat(),
                    fieldOfViewDeg,
                    false
                )

                // Line back to the rotated offset point
                arcPath.lineTo(
                    screenPosition.x + bearingOffset.x,
                    screenPosition.y + bearingOffset.y
                )

                // The path is moveTo tip, then arcTo, which draws a line to the arc start, sweeps
                // 45° centred on the bearing, and then returns to the tip. For bearing 90° the arc
                // runs from 337.5° to 22.5°, so the filled wedge points at the tip.
                canvas.drawPath(arcPath, paint)
            }

        }
    }

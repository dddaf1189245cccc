/*
 * Turns a ZoomPositionBuilder into a camera event. When the builder asks for the current position,
 * build suspends for the last known location. A position outside area makes the camera fit the
 * whole area. Otherwise the position replaces the request as the single bound. With no position,
 * the request is dropped and only the other bounds remain. createCameraEvent then returns a plain
 * CameraEvent for one point, a ZoomToBoundsPosition around the box of several points, or null.
 */
package talnolor

import android.content.Context
import de.talnolor.haconmap.R
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import de.talnolor.positioning.CurrentPositionUtils
import de.talnolor.positioning.LocationServiceFactory
import kotlin.math.max
import kotlin.math.min

class HaconCameraEventFromZoomBuilder(private val builder: ZoomPositionBuilder, private val area: BoundingBox?) : CameraEventSource() {

    override suspend fun build(context: Context): CameraEvent? {
        // Builders that don't ask for the current position skip location lookup entirely.
        if (!builder.zoomCurrentPosition()) return createCameraEvent(context, builder)

        val locationService = LocationServiceFactory.getLocationService(context)

        // Suspends until the location service reports its last fix; null means none is known.
        val positioning = CurrentPositionUtils.awaitLastLocation(locationService)
        if (positioning != null) {
            // Without an area any position is accepted.
            if (area != null && !area.contains(positioning.point)) {
                // the current position lies outside the area, so zoom to the whole area around its center
                val lowerLatitude = area.lowerLeft.latitudeE6Copy
                val lowerLongitude = area.lowerLeft.longitudeE6Copy
                val upperLatitude = area.upperRight.latitudeE6Copy
                val upperLongitude = area.upperRight.longitudeE6Copy
                // Centers are integer means of E6 values, e.g. latitudes 52000000 and 53000000
                // give 52500000.
                val centerLatitude = (lowerLatitude + upperLatitude) / 2
                val centerLongitude = (lowerLongitude + upperLongitude) / 2
                // Only the animation flag and callback carry over; bearing, tilt and padding are
                // reset to zero here.
                return ZoomToBoundsPosition(
                    ZoomPositionBuilder()
                        .setBoundsValue(GeoPoint(centerLatitude, centerLongitude))
                        .setBearingValue(0f)
                        .setTiltValue(0f)
                        .setIsAnimated(builder.isAnimated)
                        .setPadding(0)
                        .setCallback(builder.callback),
                    lowerLatitude,
                    upperLatitude,
                    lowerLongitude,
                    upperLongitude
                )
            }
            return createCameraEvent(context, ZoomPositionBuilder().apply {
                applyFrom(builder)
                setZoomCurrentPosition(false)
                // replace request for current position to request for position we got
                setBoundsValue(positioning.point)
            })
        } else {
            // With no fix, the builder's remaining bounds decide the result, and none of them
            // leads to null.
            return createCameraEvent(context, ZoomPositionBuilder().apply {
                applyFrom(builder)
                setZoomCurrentPosition(false)
            })
        }
    }

    companion object {

        fun createCameraEvent(context: Context, builder: ZoomPositionBuilder): CameraEvent? {
            // A single non-null point needs no box, so the builder is used as it is.
            if (builder.bounds.size == 1 && builder.bounds[0] != null) {
                return CameraEvent(builder)
            }
            // Null points are skipped while the smallest and largest latitude and longitude are
            // collected.
            if (builder.bounds.size > 1) {
                var upperlatitude = Int.MIN_VALUE
                var lowerlatitude = Int.MAX_VALUE
                var upperlongitude = Int.MIN_VALUE
                var lowerlongitude = Int.MAX_VALUE
                for (point in builder.bounds) {
                    if (point != null) {
                        lowerlatitude = min(lowerlatitude, point.latitudeE6Copy)
                        lowerlongitude = min(lowerlongitude, point.longitudeE6Copy)
                        upperlatitude = max(upperlatitude, point.latitudeE6Copy)
                        upperlongitude = max(upperlongitude, point.longitudeE6Copy)
                    }
                }

                val centerLatitude = (lowerlatitude + upperlatitude) / 2
                val centerLongitude = (lowerlongitude + upperlongitude) / 2
                // Padding set on the builder wins over the map padding dimension resource.
                val padding = builder.padding ?: context.resources.getDimensionPixelOffset(R.dimen.haf_map_padding)
                // The padding is dropped (null) when the builder recreates a bounding box; the
                // bearing falls back to 0 when unset.
                return ZoomToBoundsPosition(
                    ZoomPositionBuilder()
                        .setBoundsValue(GeoPoint(centerLatitude, centerLongitude))
                        .setBearingValue(builder.bearing ?: 0f)
                        .setTiltValue(0f)
                        .setIsAnimated(builder.isAnimated)
                        .setPadding(if (!builder.isBoundingBoxRecreation) padding else null)
                        .setCallback(builder.callback),
                    lowerlatitude,
                    upperlatitude,
                    lowerlongitude,
                    upperlongitude
                )
            }
            // Reached for empty bounds or a single null bound.
            return null
        }

    }
}

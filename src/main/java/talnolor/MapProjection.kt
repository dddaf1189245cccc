package talnolor

import android.graphics.Point
import android.graphics.Rect
import de.talnolor.model.GeoPoint

/**
 * The projection of a map component: converts between coordinates and screen pixels of the map at
 * a given zoom level. MapComponent.getProjection hands it out while the map has a size.
 */
interface MapProjection {

    /** The area of the map view in screen pixels, or null while the map view has no size. */
    fun getMapRect(): Rect?

    /**
     * The zoom level at which the box between the given latitudes and longitudes fits into the map
     * view, leaving [paddingX] pixels free on the left and right and [paddingY] on top and bottom.
     */
    fun calculateZoom(
        minLatitude: Double,
        maxLatitude: Double,
        minLongitude: Double,
        maxLongitude: Double,
        paddingX: Double,
        paddingY: Double
    ): Double

    /** The screen pixel of [point] at [zoom], written into [reuse] when it is given. */
    fun toScreenPoint(point: GeoPoint, reuse: Point?, zoom: Int): Point

    /** The coordinate shown at the screen pixel ([x], [y]) at [zoom]. */
    fun fromScreenPoint(x: Int, y: Int, zoom: Int): GeoPoint
}

package talnolor

import android.graphics.Point
import android.graphics.Rect
import de.talnolor.model.GeoPoint
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * The Web Mercator projection of a tiled map with square tiles of [tileSize] pixels: at zoom z the
 * world is tileSize * 2^z pixels wide and high. Screen points are pixels of that world, so only
 * differences between them are positions on the screen. [viewPort] is the visible area of the map
 * view, [zoom] the map's (whole) zoom level.
 */
class TileProjection(private val tileSize: Int) : MapProjection {

    var viewPort: Rect? = null
    var zoom: Int = 0

    override fun getMapRect(): Rect? = viewPort

    override fun calculateZoom(
        minLatitude: Double,
        maxLatitude: Double,
        minLongitude: Double,
        maxLongitude: Double,
        paddingX: Double,
        paddingY: Double
    ): Double {
        val rect = viewPort ?: return zoom.toDouble()
        val width = rect.width() - 2 * paddingX
        val height = rect.height() - 2 * paddingY
        if (width <= 0 || height <= 0) {
            return zoom.toDouble()
        }
        // The box's size in world pixels at zoom 0.
        val boxWidth = abs(maxLongitude - minLongitude) / 360.0 * tileSize
        val boxHeight = abs(mercatorY(maxLatitude) - mercatorY(minLatitude)) * tileSize
        val zoomX = if (boxWidth > 0) log2(width / boxWidth) else MAX_ZOOM
        val zoomY = if (boxHeight > 0) log2(height / boxHeight) else MAX_ZOOM
        return min(MAX_ZOOM, max(0.0, min(zoomX, zoomY)))
    }

    override fun toScreenPoint(point: GeoPoint, reuse: Point?, zoom: Int): Point {
        val worldSize = worldSize(zoom)
        val x = (point.getLongitude() + 180.0) / 360.0 * worldSize
        val y = mercatorY(point.getLatitude()) * worldSize
        val result = reuse ?: Point()
        result.set(x.toInt(), y.toInt())
        return result
    }

    override fun fromScreenPoint(x: Int, y: Int, zoom: Int): GeoPoint {
        val worldSize = worldSize(zoom)
        val longitude = x / worldSize * 360.0 - 180.0
        val n = PI * (1 - 2 * y / worldSize)
        val latitude = Math.toDegrees(2 * atan(exp(n)) - PI / 2)
        return GeoPoint(latitude, longitude)
    }

    private fun worldSize(zoom: Int): Double = tileSize * 2.0.pow(zoom)

    /** The latitude's place from the top (0) to the bottom (1) of the Mercator world. */
    private fun mercatorY(latitude: Double): Double {
        val sinLatitude = sin(Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)))
        return 0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)
    }

    private companion object {
        const val MAX_LATITUDE = 85.05112878
        const val MAX_ZOOM = 21.0
    }
}

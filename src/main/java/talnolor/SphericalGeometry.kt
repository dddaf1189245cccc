/*
 * Carries out the GeoDistanceCalculator operations on a sphere with the maps utility library,
 * after converting each GeoCoordinate to a LatLng. Path length adds up SphericalUtil.c over each
 * pair of consecutive points, given in radians, and scales the total by the Earth radius. Point
 * and segment distances are delegated to SphericalUtil.a. The class keeps no state.
 */
package talnolor

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlin.math.cos

@Suppress("MagicNumber")
class SphericalGeometry : GeoDistanceCalculator {
    override fun computeLength(coordinates: List<GeoCoordinate>): Double {
        return coordinates
            .map { LatLngConverter.toLatLng(it) }
            .let { points ->
                if (points.size < 2) {
                    // With no pair of points there is no segment, so empty and single-point lists
                    // give 0.0. This return leaves computeLength straight from the inline lambda.
                    return 0.0
                }

                var totLen = 0.0
                var lastPoint: LatLng? = null
                for (point in points) {
                    // The first point only seeds lastPoint, and each later point adds the term for
                    // the segment from its predecessor.
                    lastPoint?.let {
                        totLen += SphericalUtil.c(
                            Math.toRadians(it.latitude), Math.toRadians(it.longitude),
                            Math.toRadians(point.latitude), Math.toRadians(point.longitude)
                        )
                    }
                    lastPoint = point
                }
                totLen * EARTH_RADIUS_METER
            }
    }

    override fun computeDistance(startPoint: GeoCoordinate, endPoint: GeoCoordinate): Double = SphericalUtil.a(
        LatLngConverter.toLatLng(startPoint),
        LatLngConverter.toLatLng(endPoint)
    )

    override fun computeDistanceToLine(location: GeoCoordinate, startPointLine: GeoCoordinate, endPointLine: GeoCoordinate): Double {
        val point = LatLngConverter.toLatLng(location)
        val start = LatLngConverter.toLatLng(startPointLine)
        val end = LatLngConverter.toLatLng(endPointLine)
        // A zero-length segment has no direction, and the projection below would divide by zero.
        if (start == end) {
            return SphericalUtil.a(end, point)
        }

        val lat3 = Math.toRadians(point.latitude)
        val lng3 = Math.toRadians(point.longitude)

        val lat1 = Math.toRadians(start.latitude)
        val lng1 = Math.toRadians(start.longitude)
        val lat2 = Math.toRadians(end.latitude)
        val lng2 = Math.toRadians(end.longitude)

        // The projection works in a local flat approximation, where longitude differences are
        // scaled by the cosine of the start latitude.
        val mlat = lat1
        val mlng = lng1
        val cosMlat = cos(mlat)

        val dLat = lat2 - lat1
        val dLng = lng2 - lng1
        val dy = dLat
        val dx = dLng * cosMlat
        // phi is the fraction along start to end at which the point projects. For example, start
        // (0,0), end (0,2°) and point (1°,1°) give phi 0.5.
        val phi = (dx * (lng3 - mlng) * cosMlat + dy * (lat3 - mlat)) / (dx * dx + dy * dy)

        // A projection before the start or past the end clamps to the nearer endpoint; otherwise
        // the foot point is interpolated linearly in degrees.
        return when {
            phi <= 0.0 -> SphericalUtil.a(point, start)
            phi >= 1.0 -> SphericalUtil.a(point, end)
            else -> SphericalUtil.a(
                point,
                LatLng(
                    start.latitude + (end.latitude - start.latitude) * phi,
                    start.longitude + (end.longitude - start.longitude) * phi
                )
            )
        }
    }

    companion object {
        const val EARTH_RADIUS_METER: Double = 6371009.0
    }
}

package talnolor

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Distances on the earth's surface in meters (haversine). */
class GeoDistanceCalculator {

    fun distance(from: GeoCoordinate, to: GeoCoordinate): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(h.coerceAtMost(1.0)))
    }

    /** The length of the line through [coordinates], in order. */
    fun distanceOf(coordinates: List<GeoCoordinate>): Double =
        coordinates.zipWithNext { a, b -> distance(a, b) }.sum()

    /**
     * The point of the segment [start]–[end] nearest to [point] (planar, on degrees scaled by the
     * latitude's cosine, which holds for the short segments of a route).
     */
    fun project(point: GeoCoordinate, start: GeoCoordinate, end: GeoCoordinate): GeoCoordinate {
        val scale = cos(Math.toRadians(start.latitude))
        val dx = (end.longitude - start.longitude) * scale
        val dy = end.latitude - start.latitude
        val lengthSquared = dx * dx + dy * dy
        if (lengthSquared == 0.0) return start
        val fraction = (((point.longitude - start.longitude) * scale) * dx + (point.latitude - start.latitude) * dy) / lengthSquared
        val t = fraction.coerceIn(0.0, 1.0)
        return GeoCoordinate(start.latitude + dy * t, start.longitude + (end.longitude - start.longitude) * t)
    }

    /**
     * How far [projected], a point of the segment [segmentIndex] of [coordinates], lies from the
     * line's start, along the line.
     */
    fun distanceAlong(coordinates: List<GeoCoordinate>, segmentIndex: Int, projected: GeoCoordinate): Double =
        distanceOf(coordinates.subList(0, segmentIndex + 1)) + distance(coordinates[segmentIndex], projected)

    companion object {
        const val EARTH_RADIUS_METERS = 6_371_000.0
    }
}

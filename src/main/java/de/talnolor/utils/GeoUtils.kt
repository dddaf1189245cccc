@file:JvmName("GeoUtils")

package de.talnolor.utils

import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import de.talnolor.model.GisConSection
import de.talnolor.model.Location
import talnolor.DurationSource
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

private const val MERCATOR_FACTOR = 1000000.0

/**
 * Returns the rectangular (in lat / lng coordinates) bounds
 *
 * @param points list of [GeoPoint]s
 */
private fun getBoundingPoints(
    points: List<GeoPoint>,
    topScale: Float,
    rightScale: Float,
    bottomScale: Float,
    leftScale: Float
): Array<GeoPoint> {
    // Values are in E6 units, so a point at 52.5° has latitude 52500000; an empty list makes maxOf
    // throw.
    val topE6 = points.maxOf { it.getLatitudeE6() }
    val bottomE6 = points.minOf { it.getLatitudeE6() }
    // The maximum longitude is held in leftE6 and the minimum in rightE6, so each extends from its
    // own side; keep the pairing below when changing names.
    val leftE6 = points.maxOf { it.getLongitudeE6() }
    val rightE6 = points.minOf { it.getLongitudeE6() }
    val latDiff = (topE6 - bottomE6).toFloat()
    val lngDiff = (leftE6 - rightE6).toFloat()
    // Each scale widens the box by that fraction of the span; the top and bottom scales act on
    // latitude and the left and right scales on longitude. For a span of 1000000 and topScale
    // 0.1, the top edge moves up by 100000.
    return arrayOf(
        GeoPoint(
            (topE6 + (latDiff * topScale)).toInt(),
            (rightE6 - (lngDiff * rightScale)).toInt()
        ),
        GeoPoint(
            (bottomE6 - (latDiff * bottomScale)).toInt(),
            (leftE6 + (lngDiff * leftScale)).toInt()
        )
    )
}

/**
 * Gets the bearing of two geo points nearby based on the great-circle. Bearing is 0° for
 * north, 90° for east ...
 */
fun bearing(point1: GeoPoint, point2: GeoPoint): Double {
    val refLat = point1.getLatitudeE6() / 1e6
    val refLng = point1.getLongitudeE6() / 1e6
    val targetLat = point2.getLatitudeE6() / 1e6
    val targetLng = point2.getLongitudeE6() / 1e6

    val refLatRad = Math.toRadians(refLat)
    val refLngRad = Math.toRadians(refLng)
    val targetLatRad = Math.toRadians(targetLat)
    val targetLngRad = Math.toRadians(targetLng)

    val y = sin(targetLngRad - refLngRad) * cos(targetLatRad)
    val x = (cos(refLatRad) * sin(targetLatRad)) - (sin(refLatRad) * cos(targetLatRad) * cos(
        targetLngRad - refLngRad
    ))
    // atan2 returns -180..180; adding 360 and taking the remainder maps -90 to 270 and keeps the
    // result in [0, 360).
    val bearing = Math.toDegrees(atan2(y, x))
    return (bearing + 360) % 360
}

/**
 * Returns the geographic coordinates of the target location based on the distance to the start coordinate
 * and the angle (bearing) for the direction.
 *
 * @param point  coordinates of the starting location
 * @param distance distance to the destination in meters
 * @param bearing  direction angle in degrees (north: 0°; east: 90°; south: 180°; west: 270°)
 * @return destination coordinates [GeoPoint].
 */
fun destinationPoint(
    point: GeoPoint,
    distance: Double,
    bearing: Float
): GeoPoint {

    // The distance divided by the radius is the arc angle in radians; for example, 6378137 m gives
    // 1 radian.
    val angularDistance = distance / EARTH_RADIUS

    val bearingRad = bearing * DEG2RAD
    // E6 coordinates are divided by 1e6 to get degrees before the result is in radians.
    val latRad = point.getLatitudeE6() * DEG2RAD / MERCATOR_FACTOR
    val lonRad = point.getLongitudeE6() * DEG2RAD / MERCATOR_FACTOR

    val sinLat = sin(latRad)
    val cosLat = cos(latRad)
    val sinAngularDistance = sin(angularDistance)
    val cosAngularDistance = cos(angularDistance)

    val endLatRad = asin(sinLat * cosAngularDistance + cosLat * sinAngularDistance * cos(bearingRad))
    // The longitude is not wrapped, so the result can fall outside -180..180 when it crosses the
    // antimeridian.
    val endLonRad = lonRad + atan2(sinAngularDistance * sin(bearingRad) * cos(latRad), cosAngularDistance - sinLat * sin(endLatRad))

    return GeoPoint(endLatRad / DEG2RAD, endLonRad / DEG2RAD)
}

/**
 * Calculates the distance from the point to the line
 *
 * @param lineStart fixation point at the start of the line
 * @param lineEnd   fixation point at the end of the line
 * @param point     reference Point
 * @return the distance from the point to the line in meters
 */
fun distancePointLine(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Int {
    val distanceSquare = distancePointLineSquare(lineStart, lineEnd, point)
    val distanceInt = sqrt(distanceSquare).roundToLong()
    // Clamping keeps the result from wrapping when the Long does not fit in an Int.
    return if (distanceInt > Int.MAX_VALUE) Int.MAX_VALUE else distanceInt.toInt()
}

/**
 * Calculates square the distance from the point to the line
 *
 * @param lineStart fixation point at the start of the line
 * @param lineEnd   fixation point at the end of the line
 * @param point     reference Point
 * @return square of the distance from the point to the line in square meters
 */
fun distancePointLineSquare(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Double {
    // Auxiliary points share the start latitude, so distances to them give east-west (a) and
    // north-south (b) legs in meters.
    val auxiliaryPoint1 = GeoPoint(lineStart.getLatitudeE6(), lineEnd.getLongitudeE6()) // A2
    val auxiliaryPoint2 = GeoPoint(lineStart.getLatitudeE6(), point.getLongitudeE6()) // A3
    var a12 = distanceInMeters(auxiliaryPoint1, lineStart)
    var b12 = distanceInMeters(auxiliaryPoint1, lineEnd)
    var a13 = distanceInMeters(auxiliaryPoint2, lineStart)
    var b13 = distanceInMeters(auxiliaryPoint2, point)
    // distanceInMeters returns only magnitudes, so each sign is restored from the E6 difference to
    // make the legs signed vectors.
    if ((lineEnd.getLongitudeE6() - lineStart.getLongitudeE6()) < 0) {
        a12 *= -1
    }
    if ((lineEnd.getLatitudeE6() - lineStart.getLatitudeE6()) < 0) {
        b12 *= -1
    }
    if ((point.getLongitudeE6() - lineStart.getLongitudeE6()) < 0) {
        a13 *= -1
    }
    if ((point.getLatitudeE6() - lineStart.getLatitudeE6()) < 0) {
        b13 *= -1
    }

    var k = 0.0
    // A positive dot product means the point lies ahead of the start; otherwise k stays 0 and the
    // result is the squared distance to the start point.
    if (a13 * a12 + b13 * b12 > 0) {
        // Now the vector goes from the point to the line end, so a non-positive dot product means
        // the point lies past the end; then the distance to the end is returned.
        a13 = a12 - a13
        b13 = b12 - b13
        k = (a13 * a12 + b13 * b12).toDouble()
        if (k > 0) {
            // If the line has zero length, a12 and b12 are 0 and this step is not reached, because
            // the first dot product is then 0.
            k = k * k / (a12 * a12 + b12 * b12) // squared length of the projection
        } else
            k = 0.0
    }
    val distanceSquare = (a13 * a13 + b13 * b13 - k)
    // Rounding in the integer legs can push the difference just below zero, so it is held at 0.
    return if (distanceSquare < 0) 0.0 else distanceSquare
}

/**
 * get the points of the desired part of the highlighting
 */
@JvmOverloads
fun GisConSection.getNavigationSectionPoints(
    sectionIndex: Int,
    topScale: Float = 0f,
    rightScale: Float = 0f,
    bottomScale: Float = 0f,
    leftScale: Float = 0f
): Array<GeoPoint>? {
    val gisData = this.gisData

    // no navigation elements or no gis points -> return null
    if (gisData.navigationElements.isEmpty() || gisData.allPoints.isEmpty())
        return null

    // get points for the navigation section index
    val navSec = gisData.navigationElements[sectionIndex]
    val maxIndex = gisData.allPoints.size - 1
    // The clamps keep the sublist inside bounds and non-empty even when the indices are reversed
    // or out of range; sectionIndex itself is not checked and can throw.
    val firstPositionIndex = navSec.startIndex.coerceIn(0, maxIndex)
    val lastPositionIndex = navSec.endIndex.coerceIn(firstPositionIndex, maxIndex)
    val posList = gisData.allPoints.subList(firstPositionIndex, lastPositionIndex + 1)

    // Scaling to a bounding box is done only when a scale is positive; otherwise all section
    // points are returned as they are.
    return if (topScale > 0 || rightScale > 0 || bottomScale > 0 || leftScale > 0) {
        getBoundingPoints(posList, topScale, rightScale, bottomScale, leftScale)
    } else posList.toTypedArray()
}

/**
 * get the points to be displayed by defining the bounding box for the whole section
 */
@Suppress("unused")
@JvmOverloads
fun DurationSource.getPointsForZoomInMap(
    topScale: Float = 0f,
    rightScale: Float = 0f,
    bottomScale: Float = 0f,
    leftScale: Float = 0f
): Array<GeoPoint> {
    val posList = mutableListOf<GeoPoint>()
    firstStop.location.geoPoint?.let { posList.add(it) }
    posList.addAll(gisPoints.map { it.points }.flatten())
    lastStop.location.geoPoint?.let { posList.add(it) }
    // When no start, end or via point has coordinates the list is empty, and getBoundingPoints
    // throws.
    return getBoundingPoints(posList, topScale, rightScale, bottomScale, leftScale)
}

/**
 * get the geo point at the start index for a specific section
 */
fun GisConSection.getStartPoint(sectionIndex: Int): GeoPoint? {
    val gisData = this.gisData
    // Out-of-range start indices give null instead of throwing.
    return gisData.allPoints.getOrNull(gisData.navigationElements[sectionIndex].startIndex)
}

/**
 * check if point is inside the bounding box
 */
fun isPointInRect(searchPoint: GeoPoint?, boundingBox: BoundingBox?) = boundingBox?.contains(searchPoint) ?: true

/**
 * find the nearest location to the given ref point. Locations without geopoint (GeoPoint = null) count as farthest.
 */
fun List<Location>.nearestOrNull(refPoint: GeoPoint): Location? = this.minByOrNull { it.geoPoint?.let { distanceInMeters(refPoint, it) } ?: Int.MAX_VALUE }

/**
 * return the percentage of an orthogonal line from a given point and line
 */
fun percentPerpendicularOnLine(lineStart: GeoPoint, lineEnd: GeoPoint, point: GeoPoint): Int {

    // calculate orthogonal distance from station to line or to end-points
    val auxiliaryPoint1 = GeoPoint(lineStart.getLatitudeE6(), lineEnd.getLongitudeE6())
    val auxiliaryPoint2 = GeoPoint(lineStart.getLatitudeE6(), point.getLongitudeE6())
    var a12 = distanceInMeters(auxiliaryPoint1, lineStart)
    var b12 = distanceInMeters(auxiliaryPoint1, lineEnd)
    var a13 = distanceInMeters(auxiliaryPoint2, lineStart)
    var b13 = distanceInMeters(auxiliaryPoint2, point)

    if ((lineEnd.getLongitudeE6() - lineStart.getLongitudeE6()) < 0) {
        a12 *= -1
    }
    if ((lineEnd.getLatitudeE6() - lineStart.getLatitudeE6()) < 0) {
        b12 *= -1
    }
    if ((point.getLongitudeE6() - lineStart.getLongitudeE6()) < 0) {
        a13 *= -1
    }
    if ((point.getLatitudeE6() - lineStart.getLatitudeE6()) < 0) {
        b13 *= -1
    }

    if (a13 * a12 + b13 * b12 > 0) {
        a13 = a12 - a13
        b13 = b12 - b13
        // t2 is the dot product with the vector from the point to the end, so only points whose
        // foot lies between start and end get a percentage.
        val t2 = a13 * a12 + b13 * b12
        if (t2 > 0) {
            val orthogonalDst = sqrt(t2.toDouble() * t2.toDouble() / (a12 * a12 + b12 * b12))
            val orthogonalDstInt = orthogonalDst.roundToLong()
            val orthogonalDstCorrect = if (orthogonalDstInt > Int.MAX_VALUE) Int.MAX_VALUE else orthogonalDstInt.toInt()
            val length = distanceInMeters(lineStart, lineEnd)
            // The result is the distance from the start to the foot as a percentage of the line
            // length, in integer math; a zero-length line is not reached here, because the first
            // check then fails.
            return 100 * (length - orthogonalDstCorrect) / length

        }
    }
    return -1 // out of limits
}

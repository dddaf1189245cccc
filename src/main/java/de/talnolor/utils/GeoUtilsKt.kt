@file:JvmName("GeoUtilsKt")

package de.talnolor.utils

import de.talnolor.model.GeoPoint
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

const val EARTH_RADIUS = 6378137 // in meters (WGS84)
const val EARTH_CIRCUMFERENCE = 2 * EARTH_RADIUS * Math.PI
const val DEG2RAD = Math.PI / 180
private const val MERCATOR_FACTOR = 1000000.0

/**
 * Calculates the distance between two geo points in meters. This function gives the
 * more accurate results if the points are nearby. Do not use this function to calculate
 * distances for points on opposite side of the earth!
 *
 * @param point1  reference point, from which is calculated
 * @param point2  target point to which the distance is calculated
 * @return distance between [point1] and [point2] in meters
 */
fun distanceInMeters(point1: GeoPoint, point2: GeoPoint): Int {

    // shortcut for equal points, otherwise a small difference is possible (due to floating-point error)
    if (point1 == point2) {
        // This returns exactly 0 because acos of a value rounded near 1 can give a few meters for
        // identical points.
        return 0
    }

    val phiFrom = point1.getLatitudeE6() * DEG2RAD / MERCATOR_FACTOR
    val phiTo = point2.getLatitudeE6() * DEG2RAD / MERCATOR_FACTOR
    val lambdaDelta = (point1.getLongitudeE6() - point2.getLongitudeE6()) * DEG2RAD / MERCATOR_FACTOR
    val sinPhiFrom = sin(phiFrom)
    val cosPhiFrom = cos(phiFrom)
    val sinPhiTo = sin(phiTo)
    val cosPhiTo = cos(phiTo)
    val sinLambdaDelta = cos(lambdaDelta)
    // Spherical law of cosines, cos d = sin φ1 sin φ2 + cos φ1 cos φ2 cos Δλ. Rounding can push
    // this past 1, where acos gives NaN and toInt turns it into 0. The result is truncated, not
    // rounded.
    val cosAngularDistance = sinPhiFrom * sinPhiTo + cosPhiFrom * cosPhiTo * sinLambdaDelta
    return (EARTH_RADIUS * acos(cosAngularDistance)).toInt()
}

package talnolor

/**
 * The part of the route nearest to a position: the leg, the segment of its coordinates
 * ([segmentIndex] to the next one), the position projected onto it and its distance from it.
 */
data class LegMatch(
    val legIndex: Int,
    val segmentIndex: Int,
    val projected: GeoCoordinate,
    val distanceToRouteInMeter: Double,
)

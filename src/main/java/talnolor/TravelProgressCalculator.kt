/*
 * Turns a route match into two progress fractions, each clamped to 0..1: the share of the whole
 * route and the share of the matched leg already covered, measured by the distance calculator.
 */
package talnolor

/** How far the user has come: on the whole route and on the current instruction's leg (0 to 1). */
class TravelProgressCalculator(private val geoDistanceCalculator: GeoDistanceCalculator) {

    fun calculate(trip: RouteDetails, match: LegMatch, routeDistance: Double): TravelProgress {
        val legCoordinates = trip.legs[match.legIndex].coordinates.orEmpty()
        if (legCoordinates.isEmpty()) return TravelProgress(0f, 0f)
        val onLeg = geoDistanceCalculator.distanceAlong(legCoordinates, match.segmentIndex, match.projected)
        val legLength = geoDistanceCalculator.distanceOf(legCoordinates)
        val beforeLeg = trip.legs.take(match.legIndex).sumOf { geoDistanceCalculator.distanceOf(it.coordinates.orEmpty()) }
        // For example, 300 m of earlier legs plus 100 m on this leg of a 1000 m route gives 0.4.
        val total = if (routeDistance > 0) ((beforeLeg + onLeg) / routeDistance).toFloat() else 0f
        // A leg of zero length counts as fully travelled.
        val current = if (legLength > 0) (onLeg / legLength).toFloat() else 1f
        return TravelProgress(total.coerceIn(0f, 1f), current.coerceIn(0f, 1f))
    }
}

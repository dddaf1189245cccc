package talnolor

/** Finds the part of a trip's route nearest to a position. */
class LegDetector(private val geoDistanceCalculator: GeoDistanceCalculator) {

    /** Null when no leg of the trip has coordinates. */
    fun detect(trip: RouteDetails, position: GeoCoordinate): LegMatch? {
        var best: LegMatch? = null
        trip.legs.forEachIndexed { legIndex, leg ->
            val coordinates = leg.coordinates ?: return@forEachIndexed
            if (coordinates.size == 1) {
                val distance = geoDistanceCalculator.distance(position, coordinates[0])
                if (best == null || distance <= best!!.distanceToRouteInMeter) {
                    best = LegMatch(legIndex, 0, coordinates[0], distance)
                }
            }
            for (segmentIndex in 0 until coordinates.size - 1) {
                val projected = geoDistanceCalculator.project(position, coordinates[segmentIndex], coordinates[segmentIndex + 1])
                val distance = geoDistanceCalculator.distance(position, projected)
                // On a tie the later leg wins, so a position at a change point counts for the leg
                // that starts there.
                if (best == null || distance <= best!!.distanceToRouteInMeter) {
                    best = LegMatch(legIndex, segmentIndex, projected, distance)
                }
            }
        }
        return best
    }
}

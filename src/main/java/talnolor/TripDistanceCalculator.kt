/*
 * Measures how far a position still has to go along a route, given the leg and segment it is
 * nearest to. The helper builds a path that starts at the position and continues with the nearest
 * leg's points after that segment. The trip method appends every later leg's points before
 * measuring, while the leg method measures only the nearest leg.
 */
package talnolor

class TripDistanceCalculator(private val geoDistanceCalculator: GeoDistanceCalculator) : RemainingDistanceCalculator {
    override fun remainingTripDistance(trip: RouteDetails, nearestLeg: NearestLeg, coordinate: Coordinate): Double {
        val coordinates = mutableListOf<Coordinate>()
        coordinates += collectCoordinates(trip, nearestLeg, coordinate)
        for (i in nearestLeg.legIndex +1 until trip.legs.size){
            val coords = trip.legs.get(i).coordinates
            if (coords != null){
                coordinates += coords
            }
        }
        return geoDistanceCalculator.calculateDistance(coordinates)
    }

    override fun remainingLegDistance(trip: RouteDetails, leg: Leg, nearestLeg: NearestLeg, coordinate: Coordinate): Int? {
        return when {
            // Legs already passed count as 0, and later legs use their stored distance unchanged.
            nearestLeg.legIndex > leg.idx -> 0
            nearestLeg.legIndex < leg.idx -> leg.distance
            else -> {
                val coordinates = collectCoordinates(trip, nearestLeg, coordinate)
                // With only the position itself, there is no path left to measure, so the result
                // is null rather than a number.
                if (coordinates.size < 2)
                    return null
                geoDistanceCalculator.calculateDistance(coordinates).toInt()
            }
        }
    }

    companion object {
        private fun collectCoordinates(
            routeDetails: RouteDetails,
            nearestLeg: NearestLeg,
            coordinate: Coordinate,
        ): List<Coordinate> {
            val coordinates = buildList {
                add(coordinate)
                val leg = routeDetails.legs.getOrNull(nearestLeg.legIndex)
                val coords = leg?.coordinates ?: kotlin.collections.emptyList()
                // Points up to and including the segment index lie behind the position. For
                // example, idx 2 on a six-point leg keeps points 3 to 5, and a missing leg keeps
                // none.
                val segmentIndex = nearestLeg.segment.idx + 1
                if (segmentIndex < coords.size) {
                    addAll(coords.subList(segmentIndex, coords.size))
                }
            }
            return coordinates
        }
    }
}

/*
 * Decides whether a coordinate is close to the end of a route given as stops. Stops without
 * coordinates are dropped and the finder locates the matching polyline segment. The method returns
 * true only for a hit on the last segment that also lies within a distance threshold.
 */
package talnolor

class RouteProximityChecker(@JvmField val finder: ResultFactory, @JvmField val geoDistanceCalculator: GeoDistanceCalculator) : ProximityChecker {
    override fun isNearRoute(coordinate: GeoPoint, list: List<Stop>?): Boolean {
        if (list != null && !list.isEmpty()) {
            val coordinates: ArrayList<GeoPoint> = ArrayList()
            for (stop in list) {
                val stopCoordinates: GeoPoint? = stop.getCoordinates()
                if (stopCoordinates != null) {
                    coordinates.add(stopCoordinates)
                }
            }
            // At least two coordinates are needed to form a segment; with fewer, the result is
            // false.
            if (!coordinates.isEmpty() && coordinates.size >= 2) {
                val result = finder.create(coordinate, coordinates)
                // A failed lookup also yields false.
                if (result !is Outcome.Failure) {
                    if (result !is Outcome.Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Only a match on the last segment of the route counts
                    if ((result.data as PolylineSegment).segmentIndex == coordinates.lastIndex - 1) {
                        val lastSegmentCoordinates: List<GeoPoint> = coordinates.takeLast(2)
                        val segmentStart: GeoPoint = lastSegmentCoordinates[0]
                        val segmentEnd: GeoPoint = lastSegmentCoordinates[1]
                        val segmentLength: Double = geoDistanceCalculator.distance(segmentStart, segmentEnd)
                        // The threshold is 60% of the last segment's length, capped at 6000 and
                        // floored at 90: a segment of length 1000 gives 600, length 100 gives 90,
                        // and length 20000 gives 6000.
                        val proximityThreshold: Double = Math.max(Math.min(segmentLength * 0.6, 6000.0), 90.0)
                        // Distance is measured to the route's final point, not to the segment.
                        val distanceToEnd: Double = geoDistanceCalculator.distance(coordinate, coordinates.last())
                        if (distanceToEnd < proximityThreshold) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
}

package talnolor

/**
 * Moves pairs of [GeoPoint]s using a [DistanceCalculator].
 */
class GeoPointPairCalculator(private val geoHeadingCalculator: DistanceCalculator) : BoundingBoxAdjuster {

    /**
     * Calculates a new [BoundingBox] from the given [from] and [to] [GeoPoint] objects, each moved by [distance].
     *
     * @param from the [GeoPoint] to adjust by [distance].
     * @param to the [GeoPoint] to adjust by [distance].
     * @param distance The non-negative distance to adjust [from] and [to] by.
     * @return a new [BoundingBox], representing the adjusted points.
     */
    override fun calculate(from: GeoPoint, to: GeoPoint, distance: Double): BoundingBox {
        // Rejects negative distances and invalid coordinates before any geo math runs.
        require(distance >= 0.0) { "Distance must be non-negative, but was $distance" }
        require(from.isValidCoordinate) { "Invalid 'from' coordinate: $from" }
        require(to.isValidCoordinate) { "Invalid 'to' coordinate: $to" }

        if (distance == 0.0) {
            // saves us some unnecessary geo math
            return BoundingBox(from, to)
        }
        // The value of distance(to, from) serves as the heading for moving from; the reverse call
        // gives the heading for moving to.
        val heading = geoHeadingCalculator.distance(to, from)
        val backHeading = geoHeadingCalculator.distance(from, to)
        val gpFrom: Double
        val gpTo: Double
        // With differing headings each point moves forward along its own heading; with equal
        // headings to moves backwards, so the two points separate.
        if (backHeading != heading) {
            // different headings: both points are moved by the same distance
            gpFrom = distance
            gpTo = distance
        } else {
            // equal headings: [to] is moved by the negated distance
            gpFrom = distance
            gpTo = -distance
        }
        val earlierPoint = geoHeadingCalculator.translate(from, gpFrom, heading)
        val laterPoint = geoHeadingCalculator.translate(to, gpTo, backHeading)
        return BoundingBox(earlierPoint, laterPoint)
    }
}

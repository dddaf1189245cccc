/*
 * Finds the polyline segment closest to a coordinate by measuring the distance to each consecutive
 * pair of points and keeping the smallest. The result carries the segment's start index, its
 * distance and both endpoints.
 */
package talnolor

class NearestSegmentFinder constructor(val geoDistanceCalculator: GeoDistanceCalculator2) : ResultFactory {
    override fun create(coordinate: GeoCoordinate, polyline: List<GeoCoordinate>): Result<PolylineSegment, SegmentError> {
        if (polyline.isEmpty()) {
            return Result.Error(SegmentError.EMPTY_POLYLINE)
        }

        var nearestSegment: PolylineSegment? = null
        var lastMinDistance = Double.MAX_VALUE

        // A single point yields no segments, so the result is NO_NEAREST_SEGMENT_FOUND.
        for (i in 0 until polyline.size - 1) {
            val start = polyline[i]
            val end = polyline[i + 1]
            val distance = geoDistanceCalculator.distanceToSegment(coordinate, start, end)

            // The strict comparison keeps the first of several equally near segments.
            if (distance < lastMinDistance) {
                lastMinDistance = distance
                nearestSegment = PolylineSegment(i, distance, start, end)
            }
        }

        return if (nearestSegment != null) Result.Success(nearestSegment) else Result.Error(SegmentError.NO_NEAREST_SEGMENT_FOUND)
    }
}

/*
 * Holds one polyline segment, with its index, a distance and its start and end coordinates.
 * Equality compares all four fields, and the hash code and text form are built from the same
 * fields.
 */
package talnolor

class PolylineSegment constructor(
    val segmentIndex: Int,

    val distance: Double,

    val segmentStart: GeoCoordinate,

    val segmentEnd: GeoCoordinate
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PolylineSegment) {
            return false
        }
        val segment = other
        if (this.segmentIndex != segment.segmentIndex) {
            return false
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (java.lang.Double.compare(distance, segment.distance) != 0) {
            return false
        }
        if (this.segmentStart != segment.segmentStart) {
            return false
        }
        return if (this.segmentEnd != segment.segmentEnd) {
            false
        } else true


    }

    override fun hashCode(): Int {
        // The fields are combined in the order index, distance, start, end, with a factor of 31 at
        // each step; index 2 starts the running value at 62.
        var result: Int = Integer.hashCode(this.segmentIndex) * 31
        result = (distance.hashCode() + result) * 31
        result = (this.segmentStart.hashCode() + result) * 31

        return this.segmentEnd.hashCode() + result
    }

    override fun toString(): String {
        return ((("PolylineSegment(segmentIndex=" + this.segmentIndex
                ) + ", distance=" + distance
                ) + ", segmentStart=" + this.segmentStart
                ) + ", segmentEnd=" + this.segmentEnd + ')'
    }


}

/*
 * Pairs a leg index with a PolylineSegment.
 */
package talnolor

data class NearestLeg(
    val legIndex: Int,
    val segment: PolylineSegment
)

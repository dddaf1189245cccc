/*
 * Accepts a nearest leg only when its segment distance is at most 120.0.
 */
package talnolor

internal class ShortLegFilter : TripFilter {
    override fun matches(nearestLeg: NearestLeg): Boolean {
        return nearestLeg.segment.distance <= 120.0
    }
}

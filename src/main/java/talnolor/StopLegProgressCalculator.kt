/*
 * Splits a route into per-leg progress entries. Each leg's length divided by the whole route
 * polyline's length gives its share, and a running sum gives the cumulative share at the leg's
 * end. Each entry also carries a per-leg ratio from the injected DistanceSource.
 */
package talnolor

import java.util.ArrayList

class StopLegProgressCalculator(
    private val geoDistanceCalculator: GeoDistanceCalculator2,
    private val stopLegProgressRatioCalculator: DistanceSource
) : ProgressCalculator {
    override fun calculateProgress(trip: RouteDetails, instructions: List<*>): ArrayList<LegProgress> {
        var totalRatio = 0.0
        val list = ArrayList<LegProgress>()
        val routeLen = geoDistanceCalculator.polylineLength(trip.polyline)
        for (currentLeg in trip.legs) {
            // Falls back to the reported distance when the leg has no coordinates
            val legLength = currentLeg.coordinates?.let {
                geoDistanceCalculator.polylineLength(it)
            } ?: currentLeg.distance?.takeIf { it > 0 }?.toDouble() ?: 0.0

            // A zero-length route polyline gives every leg 0. For example, legs of 300 and 700 on
            // a 1000 route yield (0.3, 0.3) and then (0.7, 1.0).
            val ratio = if (routeLen == 0.0) 0.0 else (legLength / routeLen)
            totalRatio += ratio
            list.add(
                LegProgress(
                    ratio.toFloat(), totalRatio.toFloat(),
                    stopLegProgressRatioCalculator.calculateRatio(currentLeg)
                )
            )
        }
        return list
    }
}

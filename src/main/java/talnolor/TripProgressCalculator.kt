/*
 * Combines a trip-level progress fraction with an instruction-level progress into a
 * TravelProgress, using two injected calculators that receive the same trip, nearest leg and
 * coordinate.
 */
package talnolor

class TripProgressCalculator(
    private val travelDistanceCalculator: TravelDistanceCalculator,
    private val instructionProgressCalculator: InstructionProgressCalculator
) : ProgressCalculator {

    override fun calculateProgress(
        trip: RouteDetails,
        instruction: TransitLeg,
        totalTripDistance: Double,
        nearestLeg: NearestLeg,
        coordinate: GeoCoordinate
    ): TravelProgress {
        val traveledDistance = travelDistanceCalculator.calculateDistance(trip, nearestLeg, coordinate).toFloat()
        val totalDistanceFloat = totalTripDistance.toFloat()

        // Gives the share of the distance still left: a total of 10000 with 2500 travelled gives
        // 0.75.
        val tripProgress = (totalDistanceFloat - traveledDistance) / totalDistanceFloat
        // Negative values clamp to 0 and all others round to two decimals, e.g. 0.756 becomes
        // 75.6, then 76, then 0.76. A zero total with a positive distance travelled ends at 0,
        // while zero over zero stays NaN.
        val roundedProgress = if (tripProgress < 0f) 0f else Math.rint((tripProgress * 100f).toDouble()).toFloat() / 100f

        val instructionProgress = instructionProgressCalculator.calculateInstruction(trip, instruction, nearestLeg, coordinate)

        return TravelProgress(roundedProgress, instructionProgress)
    }
}

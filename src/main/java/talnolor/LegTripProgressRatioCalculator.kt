package talnolor

/** Each instruction's share of the whole route's length, in the instructions' order. */
class LegTripProgressRatioCalculator(private val geoDistanceCalculator: GeoDistanceCalculator) {

    fun calculate(trip: RouteDetails, instructions: List<Instruction>): List<Float> {
        val lengths = instructions.map { geoDistanceCalculator.distanceOf(trip.legs[it.legIdx].coordinates.orEmpty()) }
        val total = lengths.sum()
        return lengths.map { if (total > 0) (it / total).toFloat() else 0f }
    }
}

package talnolor

/** The bounds of each instruction's leg, so the map can show the instruction a user selects. */
class InstructionsBoundingBoxCalculator {

    fun calculate(trip: RouteDetails, legInstructions: List<LegInstruction>): List<GeoBoundingBox> =
        legInstructions.map { legInstruction ->
            val leg = trip.legs[legInstruction.legIndex]
            val points = leg.coordinates?.takeIf { it.isNotEmpty() }
                ?: listOf(leg.origin.toLatLng(), leg.destination.toLatLng())
            GeoBoundingBox(
                GeoCoordinate(points.maxOf { it.latitude }, points.maxOf { it.longitude }),
                GeoCoordinate(points.minOf { it.latitude }, points.minOf { it.longitude }),
            )
        }
}

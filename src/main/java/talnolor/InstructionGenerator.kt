/*
 * Builds a trip's navigation instructions by mapping each leg instruction, in order, to one
 * instruction for its leg of the context's trip. Public transport and boarding instructions become
 * public transport instructions, and every other type becomes an individual transport one. The
 * context's nearest-leg match gives the user's projected position, and the distance calculator
 * turns leg coordinates into lengths and finds the stop nearest that position.
 */
package talnolor

import kotlin.math.roundToInt
import kotlin.time.Duration

/**
 * The instructions of a trip, one for each of its leg instructions, told against the current one
 * (-1: none yet). The current individual transport instruction carries the distance left to its
 * end, measured from the user's place on the route; while the user is off the route it is unknown.
 */
class InstructionGenerator(private val geoDistanceCalculator: GeoDistanceCalculator) {

    fun generate(
        navigationContext: NavigationContext,
        currentIndex: Int,
        legInstructions: List<LegInstruction>,
        offRoute: Boolean,
    ): List<Instruction> {
        val trip = navigationContext.trip
        val match = navigationContext.nearestLeg
        return legInstructions.mapIndexed { index, legInstruction ->
            val leg = trip.legs[legInstruction.legIndex]
            // For example, with currentIndex 2, indices 0 and 1 are PREVIOUS, 2 is CURRENT and 3
            // onward are NEXT, while a negative currentIndex makes every instruction NEXT.
            val timeline = when {
                currentIndex < 0 || index > currentIndex -> Timeline.NEXT
                index == currentIndex -> Timeline.CURRENT
                else -> Timeline.PREVIOUS
            }
            // The match counts only for the current instruction, while on the route and on this
            // same leg; otherwise the stop index falls back to 0 and the remaining distance stays
            // unknown.
            val matchOnLeg = match?.takeIf { timeline == Timeline.CURRENT && !offRoute && it.legIndex == legInstruction.legIndex }
            when (legInstruction.type) {
                InstructionType.PUBLIC_TRANSPORT, InstructionType.BOARDING -> Instruction.PublicTransport(
                    legInstruction.legIndex,
                    timeline,
                    null,
                    PublicTransportType.entries.firstOrNull { it.name == leg.category } ?: PublicTransportType.UNKNOWN,
                    leg.products,
                    leg.stops,
                    matchOnLeg?.let { nearestStopIndex(leg, it.projected) } ?: 0,
                    leg.destination,
                )

                else -> {
                    val coordinates = leg.coordinates.orEmpty()
                    val length = geoDistanceCalculator.distanceOf(coordinates)
                    val remaining = matchOnLeg?.let {
                        // The remaining distance is the leg's length less the distance along it up
                        // to the projected point on segment segmentIndex; a 500 m leg with 320 m
                        // covered leaves 180 m, and a negative result is clamped to 0 below.
                        length - geoDistanceCalculator.distanceAlong(coordinates, it.segmentIndex, it.projected)
                    }
                    Instruction.IndividualTransport(
                        legInstruction.legIndex,
                        timeline,
                        null,
                        when (leg.type) {
                            ProductType.BIKE -> IndividualTransportType.CYCLE
                            ProductType.CAR -> IndividualTransportType.DRIVE
                            ProductType.TAXI -> IndividualTransportType.TAXI
                            // Transfers count as walking.
                            ProductType.WALK, ProductType.TRANSFER -> IndividualTransportType.WALK
                            else -> IndividualTransportType.UNKNOWN
                        },
                        leg.products?.firstOrNull(),
                        null,
                        leg.distance ?: length.roundToInt(),
                        remaining?.coerceAtLeast(0.0)?.roundToInt(),
                        leg.duration?.let { Duration.parseIsoStringOrNull(it)?.inWholeMinutes },
                        null,
                        emptyList(),
                        null,
                        leg.destination,
                        index == legInstructions.lastIndex,
                    )
                }
            }
        }
    }

    /**
     * Gives the index of the stop closest to the position, or 0 when the leg has no stops.
     */
    private fun nearestStopIndex(leg: Leg, position: GeoCoordinate): Int =
        leg.stops.orEmpty().withIndex()
            .minByOrNull { geoDistanceCalculator.distance(position, it.value.getCoordinates()) }?.index ?: 0
}

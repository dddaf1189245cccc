package talnolor

/**
 * Selects the instruction for a leg of a trip
 */
class LegInstructionSelector(private val geoDistanceCalculator: GeoDistanceCalculator2) :
    InstructionSelector {

    /**
     * Selects the instruction for a [leg] of a [trip]. If no instruction can be found
     * it returns an error holding the index of the leg.
     */
    @Suppress("ReturnCount")
    override fun select(
        trip: RouteDetails,
        leg: Leg,
        legIndexInstructionTypes: List<LegInstructionKey>,
        location: MapPosition
    ): Result<LegInstructionKey, InstructionError> {
        // Only instructions whose legIndex equals this leg's idx are candidates; errors report the
        // position in trip.legs instead.
        val matchingLegIndexTypes = legIndexInstructionTypes.filter { instruction ->
            instruction.legIndex == leg.idx
        }

        // With no candidate there is nothing to choose, and with exactly one it is returned
        // whatever its type or the distance.
        if (matchingLegIndexTypes.isEmpty()) {
            return Result.Error(InstructionError.NoInstructionFound(trip.legs.indexOf(leg)))
        } else if (matchingLegIndexTypes.size == 1) {
            return Result.Success(matchingLegIndexTypes.last())
        }

        // Uses the leg origin, else the destination of the leg found by LegFinder; with neither,
        // distance cannot decide, so the first non-exit instruction is taken.
        val destinationPoint = leg.origin.toLatLng() ?: LegFinder.findLeg(leg, trip)?.destination?.toLatLng()
            ?: return Result.Success(
                matchingLegIndexTypes.firstOrNull { instruction ->
                    instruction.type != InstructionType.EXIT_STATION
                } ?: return Result.Error(InstructionError.NoInstructionFound(trip.legs.indexOf(leg)))
            )

        // Within 50 of the point the exit instruction is chosen, otherwise the first other one
        return if (geoDistanceCalculator.distance(
                point1 = destinationPoint,
                point2 = location.geoPoint
            ) <= 50.0
        ) {
            matchingLegIndexTypes.firstOrNull { instruction ->
                instruction.type == InstructionType.EXIT_STATION
            }?.let { Result.Success(it) } ?: Result.Error(InstructionError.NoInstructionFound(trip.legs.indexOf(leg)))
        } else {
            matchingLegIndexTypes.firstOrNull { instruction ->
                instruction.type != InstructionType.EXIT_STATION
            }?.let { Result.Success(it) } ?: Result.Error(InstructionError.NoInstructionFound(trip.legs.indexOf(leg)))
        }
    }
}

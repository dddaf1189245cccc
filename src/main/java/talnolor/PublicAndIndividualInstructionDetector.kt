/*
 * Routes instruction detection for a leg to one of two detectors based on the leg type. Public
 * transport legs go to the public transport detector, individual transport legs to the leg
 * instruction selector. Both receive the same trip, leg, instruction keys and position unchanged.
 */
package talnolor

class PublicAndIndividualInstructionDetector(
    private val publicTransportInstructionDetector: PublicTransportInstructionDetector,
    private val individualTransportInstructionTypeDetector: LegInstructionSelector
) : InstructionDetector {
    override fun detect(
        trip: RouteDetails,
        leg: Leg,
        legIndexInstructionTypes: List<LegInstructionKey>,
        location: MapPosition
    ): Result<LegInstructionKey, RouteInstructions> {
        // Leg type ordinal 0 is handled as public transport, ordinals 1 to 5 as individual transport
        return when (leg.type.ordinal) {
            0 -> {
                publicTransportInstructionDetector.detect(trip, leg, legIndexInstructionTypes, location)
            }
            1, 2, 3, 4, 5 -> {
                individualTransportInstructionTypeDetector.detect(trip, leg, legIndexInstructionTypes, location)
            }
            else -> {
                // Any other ordinal yields an error result carrying the leg type, so callers
                // receive a value instead of an exception.
                Result.Error(RouteInstructions.UnsupportedLegType(leg.type))
            }
        }
    }
}

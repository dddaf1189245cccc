/*
 * Builds a destination message for a public transport leg when the position is near its stops and
 * the following leg leaves the vehicle; otherwise it returns null.
 */
package talnolor

class DestinationInstructionFactory(
    private val uniqueMessageIdGenerator: UniqueMessageIdGenerator,
    private val destinationProximityCalculator: DestinationProximityCalculator,
) : NavigationMessageFactory {
    override fun createMessage(
        instruction: TransitLeg.PublicTransportLeg,
        instructionList: List<TransitLeg>,
        i: Int,
        coordinate: GeoPoint2,
    ): NavigationEvent.Message? {
        // For the last leg, getOrNull yields null, which fails every type check below, so no
        // message is produced.
        val nextInstruction = instructionList.getOrNull(i + 1)
        if (nextInstruction is TransitLeg.IndividualTransportLeg || nextInstruction is TransitLeg.TransferLeg || nextInstruction is TransitLeg.ExitStationLeg) {
            if (destinationProximityCalculator.isNearDestination(coordinate, instruction.stops)) {
                // A following transfer leg yields Transfer; an individual transport or station
                // exit leg yields Alight.
                val message =
                    if (nextInstruction is TransitLeg.TransferLeg) {
                        NavigationMessage.Destination.Transfer(instruction.legIdx, instruction.destination)
                    } else {
                        NavigationMessage.Destination.Alight(instruction.legIdx, instruction.destination)
                    }
                // The message id is derived from the leg position i and the message itself.
                return NavigationEvent.Message(message, uniqueMessageIdGenerator.generate(i, message))
            }
        }
        return null
    }
}

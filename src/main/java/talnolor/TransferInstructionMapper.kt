/*
 * Builds a transfer screen event for an individual-transport leg when the instruction `getOrLast`
 * returns for index + 1 is a boarding leg. The walker must be near the leg's end, and the
 * departure must not already be past. The transfer details come from that boarding leg, and
 * `uniqueMessageIdGenerator` supplies the message for the event.
 */
package talnolor

class TransferInstructionMapper(
	private val uniqueMessageIdGenerator: MessageIdGenerator,
	private val arrivalDepartureTimeDurationCalculator: TimeOffsetProvider,
) : TransferMapper {
	override fun findTransfer(
		instruction: Instruction.IndividualTransportLeg,
		instructionList: List<Instruction>,
		index: Int,
	): ScreenEvents.TransferEvent? {
		val boardingLeg = instructionList.getOrLast(index + 1) as? Instruction.BoardingLeg ?: return null

		// Only when the leg starts more than 150 m away and the remaining distance is within 150 m
		if (instruction.distanceInMeter?.let { it > 150 } != true || instruction.remainingDistanceInMeter?.let { it <= 150 } != true) return null

		// The real-time departure wins, and the scheduled one is used only when no real-time value
		// exists.
		val boardingTime = boardingLeg.departureInfo.realTime ?: boardingLeg.departureInfo.scheduled
		val minutesUntilBoarding = arrivalDepartureTimeDurationCalculator.resolveOffset(boardingTime)?.toInt() ?: return null

		// A zero offset still produces an event, while -1 means the departure has passed.
		return if (minutesUntilBoarding >= 0) {
			Screen3.Transfer(
				lastLegIndex = boardingLeg.legIdx,
				transferProduct = boardingLeg.boardingProduct,
				lastDestination = boardingLeg.direction,
				transferPlatform = boardingLeg.departureInfo
			).let {
				ScreenEvents.TransferEvent(
					it,
					uniqueMessageIdGenerator.generateMessage(index, it)
				)
			}
		} else null
	}
}

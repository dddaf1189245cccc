/*
 * Turns an instruction into a LegRedirected screen event when its leg in the trip is marked
 * redirected; otherwise it returns null.
 */
package talnolor

class TripInstructionMapper(private val messageIdGenerator: UniqueMessageIdGenerator) :
    InstructionMapper {
    override fun mapInstruction(
        instruction: Instruction,
        i: Int,
        trip: RouteDetails
    ): ScreenEvents.Event? {
        val isRedirected = trip.legs[instruction.legIdx].isRedirected
        val products = instruction.products
        val redirectedLeg: Screen3.TripProgress.LegRedirected?
        if (isRedirected) {
            // The event carries the leg index and the last of the instruction's products, or null
            // when products is null. The message id is generated from i and the event.
            redirectedLeg = Screen3.TripProgress.LegRedirected(
                instruction.legIdx, if (products != null) ListEndAccessor.last<Product>(
                    products
                ) else null
            )
        } else {
            redirectedLeg = null
        }
        if (redirectedLeg == null) {
            return null
        }
        return ScreenEvents.Event(
            redirectedLeg,
            messageIdGenerator.generate(i, redirectedLeg)
        )
    }
}

/*
 * Flags a leg instruction whose related departure has a duration at or below -180000 according to
 * the calculator.
 */
package talnolor

class ShortTransferCheck(private val arrivalDepartureTimeDurationCalculator: TimeOffsetProvider) : ItemFilter {
    override fun accept(legIndexInstructionType: LegInstruction, trip: RouteDetails): Boolean {
        val legIndex = legIndexInstructionType.legIndex

        // The branch depends on the enum's ordinal, so reordering the instruction types changes
        // which branch runs.
        when (legIndexInstructionType.type.ordinal) {
            0 -> {
                // For ordinal 0, `legIndex` must be a valid index into `legs`, because indexing
                // with it throws when out of range.
                val leg = trip.legs[legIndex]
                val duration = arrivalDepartureTimeDurationCalculator.getDuration(leg.origin)
                // A null duration never flags. For example, -200000 returns true, while -179999
                // falls through and returns false.
                if (duration != null && duration <= -180000) return true
            }

            3 -> {
                // For the last leg, getOrNull gives null and the type check fails, so the
                // instruction is not flagged.
                val nextLeg = trip.legs.getOrNull(legIndex + 1)
                if (nextLeg?.type == ProductType.PUBLIC_TRANSPORT) {
                    val duration = arrivalDepartureTimeDurationCalculator.getDuration(nextLeg.origin)
                    if (duration != null && duration <= -180000) return true
                }
            }

            4 -> {
                // This uses the same next-leg rule as ordinal 3: only a following public-transport
                // leg is checked.
                val nextLeg = trip.legs.getOrNull(legIndex + 1)
                if (nextLeg?.type == ProductType.PUBLIC_TRANSPORT) {
                    val duration = arrivalDepartureTimeDurationCalculator.getDuration(nextLeg.origin)
                    if (duration != null && duration <= -180000) return true
                }
            }

            else -> {}
        }
        return false
    }
}

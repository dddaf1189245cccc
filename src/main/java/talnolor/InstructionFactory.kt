/*
 * Turns a leg's validation result into an instruction state, or null when no instruction should be
 * shown.
 */
package talnolor

class InstructionFactory(
    private val legValidator: LegValidator
) : LegInstructionFactory {
    override fun create(leg: Leg, timeline: LegTimeline, instructionType: InstructionType): LegInstruction? {
        // Past legs return before validation, so the validator is never called for them.
        if (timeline == LegTimeline.PAST) return null
        when (val target = legValidator.validate(leg)) {
            is UrlResolution.InvalidResolution -> {
                // A current public or individual transport leg with error NOT_REACHABLE yields
                // null. A non-current leg, another instruction type or another error type yields
                // the error's state.
                val isCurrentLeg = timeline == LegTimeline.CURRENT
                val isPublicOrPrivateLeg = listOf(InstructionType.PUBLIC_TRANSPORT, InstructionType.INDIVIDUAL_TRANSPORT)
                    .contains(instructionType)
                val isNoConnection = target.errorType == LegErrorType.NOT_REACHABLE
                // If the user is currently in a private or public leg and the route is
                // not reachable, no instruction is shown
                return if (isCurrentLeg && isPublicOrPrivateLeg && isNoConnection) {
                    null
                } else {
                    target.toState()
                }
            }
            is UrlResolution.RedirectedResolution -> return target.toState()
            // A null validation result means there is nothing to instruct.
            null -> return null
        }
    }
}

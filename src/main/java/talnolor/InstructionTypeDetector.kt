package talnolor

/** The index of the instruction that belongs to the leg the user is on. */
class InstructionTypeDetector {
    /** -1 when no instruction belongs to the matched leg. */
    fun detect(legInstructions: List<LegInstruction>, match: LegMatch): Int =
        legInstructions.indexOfFirst { it.legIndex == match.legIndex }
}

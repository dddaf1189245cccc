package talnolor

/**
 * Key combining a leg index with an instruction type; equality covers both fields.
 */
private data class LegIndexInstructionType(val legIdx: Int, val type: InstructionType) {
}

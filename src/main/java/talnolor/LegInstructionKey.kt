package talnolor

/**
 * The instruction that a leg gives, by leg index, as the navigation's classifiers hand it on.
 */
typealias LegInstruction = LegInstructionKey

/**
 * Key combining a leg index with an instruction type; equality covers both fields.
 */
data class LegInstructionKey(val legIndex: Int, val type: InstructionType) {
}

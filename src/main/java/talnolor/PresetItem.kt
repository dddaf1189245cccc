/*
 * Pairs an instruction with an optional next action; toString labels it InstructionWithNextStepUi.
 */
package talnolor

data class PresetItem(val instruction: Instruction, val nextStep: JourneyAction?) {
    override fun toString(): String = "InstructionWithNextStepUi(instruction=$instruction, nextStep=$nextStep)"
}

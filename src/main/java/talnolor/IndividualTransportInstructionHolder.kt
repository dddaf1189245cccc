/*
 * Exposes the instruction text provider passed at construction as instructionTextProvider.
 */
package talnolor

internal class IndividualTransportInstructionHolder(
    individualTransportInstructionTextProvider: IndividualTransportInstructionText,
    individualTransportModeInfoUiModelMapper: IndividualTransportModeInfoUiModelMapper,
) {
    val instructionTextProvider: IndividualTransportInstructionText = individualTransportInstructionTextProvider
}

/*
 * Keeps an InstructionTextFormatter as a property, and takes a TransportItemMapper only as a
 * constructor argument.
 */
package talnolor

class PublicTransportInfoProvider(
    val instructionTextProvider: InstructionTextFormatter,
    publicTransportModeInfoUiModelMapper: TransportItemMapper
)

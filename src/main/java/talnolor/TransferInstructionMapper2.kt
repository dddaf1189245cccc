/*
 * Holds a transfer instruction text provider and a delay info mapper as properties.
 */
package talnolor

class TransferInstructionMapper2(
    val transferInstructionTextProvider: TransferInstructionTextProvider,
    publicTransportModeInfoUiModelMapper: TransportItemMapper,
    val arrivalDepartureTimeMapper: DelayInfoMapper
)

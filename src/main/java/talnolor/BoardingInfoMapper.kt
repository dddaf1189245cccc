/*
 * Bundles a boarding instruction text provider and an arrival/departure time mapper as read-only
 * properties.
 */
package talnolor

class BoardingInfoMapper(
    val boardingInstructionTextProvider: BoardingInstructionTextProvider,
    publicTransportModeInfoUiModelMapper: PublicTransportModeInfoUiModelMapper,
    val arrivalDepartureTimeMapper: ArrivalDepartureTimeMapper,
)

/*
 * Bundles five instruction mappers passed to the constructor and exposes each one unchanged
 * through a read-only property, so a caller can take one object instead of five separate
 * dependencies.
 */
package talnolor

class InstructionUiModelMappers(
    private val boardingInstructionUiModelMapper: TransferInstructionMapper,
    private val exitStationInstructionUiModelMapper: ExitStationTextHolder,
    private val publicTransportUiModelMapper: PublicTransportMapper,
    private val transferInstructionUiModelMapper: TransferInstructionMapper2,
    private val individualTransportInstructionUiModelMapper: IndividualTransportInstructionHolder,
) {
    /**
     * The boarding and transfer mappers have different types, so these getters cannot be swapped
     * by mistake.
     */
    val boardingMapper: TransferInstructionMapper
        get() = boardingInstructionUiModelMapper
    val exitStationMapper: ExitStationTextHolder
        get() = exitStationInstructionUiModelMapper
    val publicTransportMapper: PublicTransportMapper
        get() = publicTransportUiModelMapper
    val transferMapper: TransferInstructionMapper2
        get() = transferInstructionUiModelMapper
    val individualTransportMapper: IndividualTransportInstructionHolder
        get() = individualTransportInstructionUiModelMapper

}

/*
 * Bundles five next-step mappers; only four become properties, because the individual-transport
 * one lacks val.
 */
package talnolor

class NextStepUiModelMappers(
	val boardingNextStepUiModelMapper: BoardingNextStepUiModelMapper,
	val exitStationNextStepUiModelMapper: ExitStationHolder,
	val publicTransportNextStepUiModelMapper: NextStepTextHolder,
	val transferNextStepUiModelMapper: TransferStepTextHolder,
	individualTransportNextStepUiModelMapper: IndividualTransportNextStepUiModelMapper,
)

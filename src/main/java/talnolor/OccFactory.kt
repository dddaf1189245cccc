/*
 * Factory that resolves five mappers and text holders from a scope and bundles them into a
 * NextStepUiModelMappers.
 */
package talnolor

import kotlin.jvm.functions.Function2

class OccFactory : Function2<SingleScope, EventArgs, NextStepUiModelMappers> {
    /**
     * The args value is never read, so the result depends only on what scope returns for each of
     * the five requested types.
     */
    override fun invoke(scope: SingleScope, args: EventArgs): NextStepUiModelMappers {
        val boardingMapperMapper = scope.get<BoardingMapper>()
        val exitStationRepository = scope.get<ExitStationHolder>()
        val nextStepTextRepository = scope.get<NextStepTextHolder>()
        val transferStepTextRepository = scope.get<TransferStepTextHolder>()
        val publicTransportIssueMapper = scope.get<PublicTransportMapper>()
        // Named arguments tie each resolved object to its parameter, so the order in which the
        // parameters are declared does not matter here.
        return NextStepUiModelMappers(
            boardingMapperMapper = boardingMapperMapper,
            exitStationRepository = exitStationRepository,
            nextStepTextRepository = nextStepTextRepository,
            transferStepTextRepository = transferStepTextRepository,
            publicTransportIssueMapper = publicTransportIssueMapper
        )
    }

}

/*
 * Presents a SectionSource as a JourneyDetailsModel by mapping each model property straight to one
 * field of the source, which is read again on every access.
 */
package talnolor

class ResultAdapter(
    val result: SectionSource
) : JourneyDetailsModel {

    override val layout: HciContext
        get() = result.sotCtxt2

    override val style: ConnectionScoreGroupSettings
        get() = result.outConGrpSettings

    /**
     * Title and subtitle come from fpB and fpE, while label and description come from outCtxScrF
     * and outCtxScrB.
     */
    override val title: String
        get() = result.fpB

    override val icon: CommonBlock
        get() = result.common

    override val items: List<GeoMessage>
        get() = result.outGlobMsgL

    override val sections: List<ConnectionEntry>
        get() = result.outConL

    override val subtitle: String
        get() = result.fpE

    override val label: String
        get() = result.outCtxScrF

    override val description: String
        get() = result.outCtxScrB

}

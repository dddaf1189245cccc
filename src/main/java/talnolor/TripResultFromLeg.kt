package talnolor

/**
 * The trip search result of a LegSource payload. Every property reads the current result field on
 * each access.
 */
class TripResultFromLeg(
	@JvmField
	val source: LegSource
) : JourneyDetailsModel {
	override val layout: HciContext get() = source.sotCtxt6
	override val style: ConnectionScoreGroupSettings get() = source.outConGrpSettings
	override val title: String get() = source.fpB
	override val icon: CommonBlock get() = source.common
	override val items: List<MessageNote> get() = source.outGlobMsgL
	override val sections: List<OdvNameElem> get() = source.outConL
	override val subtitle: String get() = source.fpE
	override val label: String get() = source.outCtxScrF
	override val description: String get() = source.outCtxScrB
}

package talnolor

import java.util.function.Function

internal class DtoToModelMapper : Function<TicketAction2, Any> {
	/**
	 * The non-null assertions throw if fromDto returns null for a DTO it cannot map.
	 */
	override fun apply(dto: TicketAction2): Any = when (dto) {
		is ExternalAction -> ProductAction.fromDto(dto)!!
		is InternalAction -> InternalProductAction.fromDto(dto)!!
	}
}

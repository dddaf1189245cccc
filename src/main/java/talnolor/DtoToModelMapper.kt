/*
 * Maps each ticket action DTO to its model action, using the factory that matches the DTO's
 * subtype.
 */
package talnolor

import java.util.function.Function

internal class DtoToModelMapper : Function<TicketActionDto, Any> {
	/**
	 * The !! turns a null from either fromDto into a NullPointerException.
	 */
	override fun apply(dto: TicketActionDto): Any = when (dto) {
		is TicketActionDto.TicketActionExternalDto -> ProductAction.fromDto(dto)!!
		is TicketActionDto.TicketActionInternalDto -> InternalProductAction.fromDto(dto)!!
	}
}

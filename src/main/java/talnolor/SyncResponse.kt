/*
 * A serializable sync reply with tickets, credits, trips, a retention time and template colors.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.sync.dto.SyncResponseDto")
data class SyncResponse(
    val tickets: List<String>? = null,
    val credits: List<CreditDto>? = null,
    val trips: List<Trip>? = null,
    @SerialName("keep_invalid_tickets_in_seconds")
    val keepInvalidTicketsInSeconds: Int = 0,
    @SerialName("ticket_template_colors")
    val ticketTemplateColors: TicketTemplateColors? = null
)

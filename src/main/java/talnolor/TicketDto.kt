/*
 * Serializable ticket record mapping snake_case JSON names to properties; only meta is required,
 * and the other fields default to null when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.ticket.dto.TicketDto")
data class TicketDto(
  @SerialName("ticket_id") val ticketId: String? = null,
  @SerialName("purchase_id") val purchaseId: String? = null,
  @SerialName("backend_key") val backendKey: String? = null,
  val meta: TicketMetaDto,
  val template: String? = null,
  @SerialName("aztec_content") val aztecContent: String? = null,
)

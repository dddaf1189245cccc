/*
 * Serializable pair of ticket id and customer code, written under snake_case keys and a fixed
 * serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.sync.dto.AnonymousTicketsDto")
data class AnonymousTicketsDto(
    @SerialName("ticket_id") val ticketId: String,
    @SerialName("customer_code") val customerCode: String
)

/*
 * Serializable order with its number, its customer code (stored as customer_code) and its tickets
 * keyed by string.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.buy.dto.OrderDto")
data class OrderDto(
    val number: String,
    @SerialName("customer_code") val customerCode: String,
    val tickets: Map<String, TicketDto>
)

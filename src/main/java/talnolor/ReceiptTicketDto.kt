/*
 * Serializable receipt ticket holding an optional purchase id and an optional customer code, both
 * null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.receipt.dto.ReceiptTicketDto")
data class ReceiptTicketDto(
    private val purchase_id: String? = null,
    private val customer_code: String? = null
)

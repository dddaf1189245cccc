/*
 * Serializable response that wraps a list of receipts under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.receipt.dto.ReceiptResponseDto")
data class ReceiptResponseDto(
    val receipt: List<ReceiptDto>
)

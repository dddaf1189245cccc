/*
 * Serializable request that names, by id, the payment to remove.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentRemoveRequestDto")
internal data class PaymentRemoveRequestDto(
    val id: String
)

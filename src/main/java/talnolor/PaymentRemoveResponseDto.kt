/*
 * Serializable reply with a required list of payment methods and an optional single method that
 * defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentRemoveResponseDto")
data class PaymentRemoveResponseDto(
    @SerialName("method")val method: PaymentDto? = null,
    @SerialName("methods")val methods: List<PaymentDto>
)

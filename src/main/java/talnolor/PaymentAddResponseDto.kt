/*
 * Serializable payment-add response: errors, browser and the single method default to null when
 * absent, but methods is required and a response lacking it fails to decode.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentAddResponseDto")
internal data class PaymentAddResponseDto(
    @SerialName("errors") val errors: List<PaymentError>? = null,
    @SerialName("browser") val browser: BrowserDto? = null,
    @SerialName("method") val method: PaymentDto? = null,
    @SerialName("methods") val methods: List<PaymentDto>,
)

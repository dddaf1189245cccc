/*
 * Serializable payload that pairs an id with an optional map of string payment-method fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentAddRequestDto")
data class PaymentAddRequestDto(val id: String, val payment_method: Map<String, String>?)

/*
 * Serializable payload carrying a single id, under its fully qualified serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentSetDefaultRequestDto")
data class PaymentSetDefaultRequestDto(val id: String)

/*
 * Serializable payment parameters holding a single PayPal token, stored under an explicit serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.ParametersDto")
data class ParametersDto(
    val paypal_token: String
)

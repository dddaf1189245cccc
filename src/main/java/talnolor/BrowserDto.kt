/*
 * Serializable data holder for a browser redirect, with done and cancel URLs, optional parameters
 * and a type string.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.BrowserDto")
data class BrowserDto(
    val redirect_url: String,
    val done_url: String,
    val cancel_url: String,
    val parameters: ParametersDto?,
    val type: String
)

/*
 * Serializable request body carrying only a username, with a fixed serial name in place of the
 * class name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordRequestDto")
data class ForgotPasswordRequestDto(
    val username: String,
)

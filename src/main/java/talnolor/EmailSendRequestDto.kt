/*
 * Serializable request body carrying only a username, written under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.customer.email.dto.EmailSendRequestDto")
data class EmailSendRequestDto(
    val username: String
)

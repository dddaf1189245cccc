/*
 * Serializable messages request whose only field, htaccess, is optional and defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.messages.dto.MessagesRequestDto")
data class MessagesRequestDto(
    val htaccess: String? = null
)

/*
 * Serializable data pairing an authorization's name and type with its header details.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.login.dto.AuthorizationDto")
data class AuthorizationDto(
    val name: String,
    val type: String,
    val header: AuthorizationHeaderDto
)

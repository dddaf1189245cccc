/*
 * Serializable name, type and value triple for an authorization header, mapped by the shown serial
 * names.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.login.dto.AuthorizationHeaderDto")
data class AuthorizationHeaderDto(
    @SerialName("name")
    val name: String,
    @SerialName("type")
    val type: String,
    @SerialName("value")
    val value: String
)

/*
 * Serializable response carrying only an access token, read from the JSON key access_token.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthResponseDto")
data class TConnectClientAuthResponseDto(
    @SerialName("access_token") val accessToken: String,
)

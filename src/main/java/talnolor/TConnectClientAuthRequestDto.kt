package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body carrying the client id.
 *
 * @property clientId Identifier of the client.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthRequestDto")
data class TConnectClientAuthRequestDto(
    @SerialName("client_id")
    val clientId: String,
)

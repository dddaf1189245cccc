/*
 * Serializable credentials (username, password, realm, host) with an optional map from protocol to
 * port, read and written under the key protocol_port.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.manifest.dto.HtaccessStorageEntryDto")
data class HtaccessStorageEntryDto(
    val username: String,
    val password: String,
    val realm: String,
    val host: String,
    @SerialName("protocol_port")
    val protocolPortMap: Map<String, Int>? = null
)

/*
 * Serializable client settings: a base URL, a discovery endpoint and client credentials, each of
 * them nullable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.config.variant.SpfConfig")
public data class SpfConfig(
    val baseUrl: String?,
    val autoDiscoveryEndpoint: String?,
    val clientId: String?,
    val clientSecret: String?,
)

/*
 * Ktor type-safe resource for the mobile service log path, serialized under a fixed serial name.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Resource(path = "/index.php/mobileService/log")
@SerialName(value = "de.rendavia.mobileservice.log.resource.LogResource")
class LogResource

/*
 * Parameterless Ktor resource bound to the messages endpoint path, usable for type-safe request
 * URLs.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.rendavia.mobileservice.messages.resource.MessageResource")
@Resource("/index.php/mobileService/messages")
class MessageResource

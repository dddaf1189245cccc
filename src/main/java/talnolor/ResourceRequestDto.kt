/*
 * Serializable pair of a resource url and an optional htaccess string, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.resource.dto.ResourceRequestDto")
data class ResourceRequestDto(val url: String, val htaccess: String? = null)

/*
 * Serializable response pairing a resource list with a hash string, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.resource.dto.ResourceListResponseDto")
internal data class ResourceListResponseDto(
    val resources: List<ResourceResponseDto>,
    val hash: String,
)

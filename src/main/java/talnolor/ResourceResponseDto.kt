package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A DTO that contains information about a remote resource.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.resource.dto.ResourceResponseDto")
internal data class ResourceResponseDto(
  val identifier: String,
  val hash: String,
  /**
   * `mime_type` of the data behind the resource url.
   */
  @SerialName("mime_type")
  val mimeType: String,
  val size: Int,
  val url: String
)

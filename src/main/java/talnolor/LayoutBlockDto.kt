/*
 * Serializable block holding an optional headline, a hint text read from the hint_text key, and
 * fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.core.model.LayoutBlockDto")
data class LayoutBlockDto(
    val headline: String? = null,
    @SerialName("hint_text") val hintText: String? = null,
    val fields: List<FieldDto>? = null,
)

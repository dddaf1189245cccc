/*
 * Serializable pairing of an external content type with optional text content, under fixed serial
 * names.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIContent")
public class HciContent(
    @SerialName("type") val type: ExternalContentType,
    @SerialName("content") val content: String? = null,
)

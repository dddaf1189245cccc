/*
 * Serializable display data for a dynamic content query; every field is optional and defaults to
 * null, so absent keys still decode.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DynamicContentQueryDisplay")
data class DynamicContentQueryDisplay(
    val text: String? = null,
    val content: DynamicContent? = null,
    val description: String? = null,
    val proceedButtonText: String? = null,
    val serviceContext: String? = null,
)

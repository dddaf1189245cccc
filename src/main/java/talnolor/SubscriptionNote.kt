/*
 * Serializable note with type and text, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.subsciptions.dto.SubscriptionNoteDto")
data class SubscriptionNoteDto(
    val type: String,
    val text: String,
)

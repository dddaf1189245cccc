/*
 * Serializable status message for a client. Every field has a default, so fields missing from the
 * input decode to null or empty text.
 */
package talnolor

import de.talnolor.model.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UsageClientMessage")
data class UsageClientMessage(
    val icon: String? = null,
    val text: String = "",
    val textColor: Color? = null,
    val chipStyle: StatusStyle? = null,
    val description: String? = null,
    val descriptionTitle: String? = null,
    val descriptionButtonText: String? = null
)

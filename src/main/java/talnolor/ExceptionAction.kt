package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An action that the ticketing server offers with an error: its type ("action" or "cancel"), the
 * label of its button, and for "action" the content that names what to do.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.core.error.TICKeosExceptionAction")
data class ExceptionAction(
    val type: String,
    val label: String,
    val content: ExceptionActionContent? = null
)

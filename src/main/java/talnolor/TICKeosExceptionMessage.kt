/*
 * Serializable error payload with message text; a missing actions field decodes as an empty list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.core.error.TICKeosExceptionMessage")
data class TICKeosExceptionMessage(
    val message: String,
    val actions: List<ExceptionAction> = emptyList()
)

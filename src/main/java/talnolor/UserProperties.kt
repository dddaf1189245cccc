/*
 * Serializable holder for an optional user greeting, which is null when absent from input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UserProperties")
data class UserProperties(
    val userGreeting: String? = null
)

/*
 * Serializable price entry with optional text and value strings, both null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UsagePriceInformation")
data class UsagePriceInformation(
    val text: String? = null,
    val value: String? = null
)

/*
 * Serializable pair of optional properties and current price, both defaulting to null when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UsageDescriptorDto")
data class UsageDescriptorDto<T : BaseResource>(
    val properties: T? = null,
    val currentPrice: Price? = null,
)

/*
 * Serializable wrapper holding a list of subscriptions under an explicit, fully qualified serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.subsciptions.dto.SubscriptionListDto")
data class SubscriptionListDto(
    val subscriptions: List<SubscriptionDto>
)

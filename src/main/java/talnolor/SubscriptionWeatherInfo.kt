/*
 * Serializable weather note for a subscription, with a required type and optional text that
 * defaults to null, stored under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrWeatherInformation")
class SubscriptionWeatherInfo(
    var type: SubscriptionWeatherType,
    var text: String? = null,
)

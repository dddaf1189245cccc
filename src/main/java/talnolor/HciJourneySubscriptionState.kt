package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The subscription state of an HCI journey ("subscr"); U, the default, leaves it unknown. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneySubscriptionState")
enum class HciJourneySubscriptionState {
    @SerialName("U")
    U
}

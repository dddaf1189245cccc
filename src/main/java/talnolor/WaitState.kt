package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The wait state of an HCI journey ("waitState"); UNDEF, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyWaitState")
enum class WaitState {
    @SerialName("UNDEF")
    UNDEF
}

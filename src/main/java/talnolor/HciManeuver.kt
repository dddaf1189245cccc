package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The manoeuvre of an HCI route segment ("man"); NO, the default, names none. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteManeuver")
enum class HciManeuver {
    @SerialName("NO")
    NO
}

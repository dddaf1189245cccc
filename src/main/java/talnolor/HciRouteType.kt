package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of way an HCI route segment follows ("rType"); U, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteType")
enum class HciRouteType {
    @SerialName("U")
    U
}

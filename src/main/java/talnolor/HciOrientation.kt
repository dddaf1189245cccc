package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The compass orientation of an HCI route segment ("ori"); U, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteOrientation")
enum class HciOrientation {
    @SerialName("U")
    U
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The style of an HCI icon ("sty"); U, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIIconStyle")
enum class HciIconStyle {
    @SerialName("U")
    U
}

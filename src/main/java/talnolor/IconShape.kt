package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The shape of an HCI icon ("shp"); U, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIIconShape")
enum class IconShape {
    @SerialName("U")
    U
}

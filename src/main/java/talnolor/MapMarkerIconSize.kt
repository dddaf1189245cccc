package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The size map marker icons are drawn in ("icoSize", "icoSizeFav"); N is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMapMarkerIconSize")
enum class MapMarkerIconSize {
    @SerialName("N")
    N
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The overlay a map marker gets ("ovlType"); NONE is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMapMarkerOverlayType")
enum class OverlayType {
    @SerialName("NONE")
    NONE
}

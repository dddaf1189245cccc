package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A tag of an HCI message ("tagL"); RES_GEO_FLY_WEB marks the message of a geo feature's web view. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageTag")
enum class HciMessageTag {
    @SerialName("RES_GEO_FLY_WEB")
    RES_GEO_FLY_WEB
}

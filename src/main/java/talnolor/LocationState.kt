package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of an HCI location ("state"); F is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationState")
enum class LocationState {
    @SerialName("F")
    F,
    @SerialName("M")
    M
}

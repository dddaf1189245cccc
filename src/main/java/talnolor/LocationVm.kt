package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an HCI location is to be shown ("vm"); U marks an unspecified mode. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationViewMode")
enum class LocationVm {
    @SerialName("U")
    U
}

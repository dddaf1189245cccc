package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of geo data an entry holds ("type"); U marks an unspecified kind. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoDataType")
enum class HCIGeoDataType {
    @SerialName("U")
    U
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a mobility place ("placeType"); UNDEF is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPlaceType")
enum class PlaceType {
    @SerialName("UNDEF")
    UNDEF
}

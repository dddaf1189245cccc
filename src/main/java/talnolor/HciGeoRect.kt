package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A rectangle of the HCI requests ("HCIGeoRect"), given by its lower-left and upper-right
 * coordinates.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoRect")
class HciGeoRect(
    var llCrd: GeoPoint,
    var urCrd: GeoPoint
)

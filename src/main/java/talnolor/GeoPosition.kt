package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A reachable position of a location geo reach result ("posL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoPosition")
class GeoPosition

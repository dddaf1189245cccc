package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The type of a geo feature ("type"): a service area or a traffic feature. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureType")
enum class GeoFeatureType {
    @SerialName("SERVICE_AREA")
    SERVICE_AREA,
    @SerialName("TRAFFIC")
    TRAFFIC,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mode of a GIS route request; U leaves it unspecified.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteMode")
enum class GisRouteMode {
    U,
}

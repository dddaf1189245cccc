package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The GIS provider that computed a route; U (unknown) is the default of a route.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisProvider")
enum class GisProvider {
    U,
}

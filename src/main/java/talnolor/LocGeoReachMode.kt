package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The transport a reachability search runs on; PT (public transport) is the default of a request.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocGeoReachMode")
enum class LocGeoReachMode {
    PT,
}

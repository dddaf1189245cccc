package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The role a location is matched for: S for stops (also reverse geocoding), D for a departure,
 * V for a destination and B for merged stops.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocMatchField")
enum class LocMatchMode {
    S,
    D,
    V,
    B,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The aircraft fleet an eco calculation assumes; AVG is the average fleet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoAirFleet")
enum class AircraftFleet {
    AVG,
}

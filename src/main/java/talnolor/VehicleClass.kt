package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class of the car an eco calculation assumes; MEDIUM is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoVehicleClass")
enum class VehicleClass {
    MEDIUM,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The engine of the car an eco calculation assumes; GAS_CONV is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoVehicleEngine")
enum class VehicleEngine {
    GAS_CONV,
}

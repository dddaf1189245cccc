package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fuel type of the car an eco calculation assumes; AVG is the average.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoFuelType")
enum class EcoFuelType {
    AVG,
}

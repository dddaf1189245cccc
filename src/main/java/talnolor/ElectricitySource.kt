package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The source of electricity an eco calculation assumes; STD is the standard mix.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoElectricitySource")
enum class ElectricitySource {
    STD,
}

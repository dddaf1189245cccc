package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The euro emission norm of the car an eco calculation assumes; AVG is the average.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoEuroNorm")
enum class EuroNorm {
    AVG,
}

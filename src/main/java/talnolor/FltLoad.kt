package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The load of a flight an eco calculation assumes; AVG is the average.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoFltLoad")
enum class FltLoad {
    AVG,
}

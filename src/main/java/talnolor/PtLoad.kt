package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The load of public transport an eco calculation assumes; AVG is the average.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoPtLoad")
enum class PtLoad {
    AVG,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The load of a car an eco calculation assumes; AVG is the average.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoLoad")
enum class Load {
    AVG,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which feeder legs of a flight an eco calculation includes; BOTH is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoFltFeed")
enum class FltFeed {
    BOTH,
}

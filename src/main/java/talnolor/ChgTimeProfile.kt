package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile of change times used by a trip search; STD is the standard one.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIChgTimeProfile")
enum class ChgTimeProfile {
    STD,
}

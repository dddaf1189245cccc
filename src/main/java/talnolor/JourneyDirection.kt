package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which direction of a journey a journey course request follows; FB is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyDirection")
enum class JourneyDirection {
    FB,
}

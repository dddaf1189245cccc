package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which journeys a line details request delivers; OFF asks for none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyMode")
enum class JourneyMode {
    OFF,
}

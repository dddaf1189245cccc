package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which journeys a geo position request delivers by whether they enter or leave the area; B (both)
 * is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyInOut")
enum class JourneyInOut {
    B,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The algorithm a journey track match runs; AUTO lets the server choose.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchAlgorithm")
enum class Algorithm {
    AUTO,
}

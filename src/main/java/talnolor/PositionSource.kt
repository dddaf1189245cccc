package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where the position of a journey track point comes from; GPS is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackPointSource")
enum class PositionSource {
    GPS,
}

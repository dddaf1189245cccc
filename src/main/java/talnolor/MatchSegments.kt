package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which segments a HIM match matches: all, as configured, none, or their intersection.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchMatchSegmentsType")
enum class MatchSegments {
    ALL,
    CONFIG,
    IGNORE,
    INTERSECTION,
}

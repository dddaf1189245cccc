package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a station board groups its journeys; NONE leaves them ungrouped.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStationBoardGroupMode")
enum class GroupMode {
    NONE,
}

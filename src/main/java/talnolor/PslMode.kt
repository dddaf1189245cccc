package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which stops of the pass list a station board delivers; OFF delivers none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStationBoardPassListMode")
enum class PslMode {
    OFF,
}

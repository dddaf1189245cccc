package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a station board sorts its journeys; PT is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStationBoardSortMode")
enum class SortMode {
    PT,
}

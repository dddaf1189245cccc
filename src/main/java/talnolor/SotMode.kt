package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mode of a search on trip: JC, JI or RC.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISearchOnTripMode")
enum class SotMode {
    JC,
    JI,
    RC,
}

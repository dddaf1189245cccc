package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The type of a station board ("type"): DEP for departures, ARR for arrivals. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStationBoardType")
enum class StationBoardType {
    @SerialName("DEP")
    DEP,

    @SerialName("ARR")
    ARR,
}

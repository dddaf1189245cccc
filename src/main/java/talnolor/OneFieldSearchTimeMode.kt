package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the times of a one field search are departure times ("outMode", "retMode"); DEP for departures. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIOneFieldSearchTimeMode")
enum class OneFieldSearchTimeMode {
    @SerialName("DEP")
    DEP,
}

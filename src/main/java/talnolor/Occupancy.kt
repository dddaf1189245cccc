package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How occupied a mobility provider place is ("occupancy"); N is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIOccupancy")
enum class Occupancy {
    @SerialName("N")
    N
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a connection came about ("originType"); INITIAL for one found by the first search. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionOriginType")
enum class OriginType {
    @SerialName("INITIAL")
    INITIAL,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The type of a journey group ("type"); ROOT is the top group. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyGroupType")
enum class GroupType {
    @SerialName("ROOT")
    ROOT,
}

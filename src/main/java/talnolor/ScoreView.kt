package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a connection score group is shown ("view"); LIST is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupView")
enum class ScoreView {
    @SerialName("LIST")
    LIST
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of a location match ("state"); U marks an unspecified state. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMatchState")
enum class MatchState {
    @SerialName("U")
    U,
}

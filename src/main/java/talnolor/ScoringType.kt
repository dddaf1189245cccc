package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a connection scoring ("type", "initScoringType"); U marks an unspecified kind. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConScoringType")
enum class ScoringType {
    @SerialName("U")
    U
}

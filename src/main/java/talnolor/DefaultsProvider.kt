package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the connection score groups are offered for selection ("variant"); RADIO is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupVariant")
enum class DefaultsProvider {
    @SerialName("RADIO")
    RADIO
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The section code of a train composition entry ("s", "sRT"); U marks an unspecified section. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionSection")
enum class CompositionSection {
    @SerialName("U")
    U
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reconstruction state of a connection or section ("recState"); U marks an unknown state. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConReconstructionState")
enum class RecState {
    @SerialName("U")
    U,
}

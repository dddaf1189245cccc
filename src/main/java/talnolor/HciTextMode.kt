package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The mode of a text instruction ("mode"); U marks an unspecified mode. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITextInstructionMode")
enum class HciTextMode {
    @SerialName("U")
    U
}

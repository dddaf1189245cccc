package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The type of a text instruction ("type"); U marks an unspecified type. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITextInstructionType")
enum class HciTextType {
    @SerialName("U")
    U
}

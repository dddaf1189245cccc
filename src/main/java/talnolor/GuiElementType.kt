package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a GUI element ("type"); U marks an unspecified kind. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElementType")
enum class GuiElementType {
    @SerialName("U")
    U
}

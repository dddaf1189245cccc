package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of a GUI element ("state"); A is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElementState")
enum class GuiElementState {
    @SerialName("A")
    A
}

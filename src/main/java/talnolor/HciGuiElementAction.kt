package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An action of a GUI element option ("actL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElementAction")
class HciGuiElementAction

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state a client filter's control shows ("state"); A is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterGuiState")
enum class HCIClientFilterGuiState {
    @SerialName("A")
    A
}

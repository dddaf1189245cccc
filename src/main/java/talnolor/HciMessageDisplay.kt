package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an HCI message is displayed ("dspl"); U, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageDisplay")
enum class HciMessageDisplay {
    @SerialName("U")
    U
}

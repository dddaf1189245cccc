package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The client id an HCI request names ("id"), as configured in HCI_CLIENT_ID. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientId")
enum class ClientIdentifier(val value: String) {
    @SerialName("TALNOLOR")
    TALNOLOR("TALNOLOR");

    override fun toString(): String = value
}

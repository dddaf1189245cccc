package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The platform an HCI client runs on ("type"); the app sends "AND". */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientType")
enum class ClientType(val value: String) {
    @SerialName("AND")
    AND("AND");

    override fun toString(): String = value
}

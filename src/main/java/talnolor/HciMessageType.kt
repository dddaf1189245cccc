package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of an HCI message ("type"): a remark, a traffic message or external content. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageType")
enum class HciMessageType {
    @SerialName("REM")
    REM,

    @SerialName("TRAF")
    TRAF,

    @SerialName("EXTC")
    EXTC,
}

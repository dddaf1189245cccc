package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of control a client filter shows ("type"): check box, list, radio group, switch, chip list, slider, expandable, or U (unspecified, the default). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterGuiType")
enum class HCIClientFilterGuiType {
    @SerialName("CBOX")
    CBOX,
    @SerialName("LST")
    LST,
    @SerialName("RAD")
    RAD,
    @SerialName("SWT")
    SWT,
    @SerialName("CHPL")
    CHPL,
    @SerialName("SLDR")
    SLDR,
    @SerialName("EXP")
    EXP,
    @SerialName("U")
    U
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a mobility provider place area ("paType"); UNDEF is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMCPPaType")
enum class PaType {
    @SerialName("UNDEF")
    UNDEF
}

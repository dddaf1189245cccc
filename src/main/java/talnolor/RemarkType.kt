package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of an HCI remark ("type"); U, the default, is unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRemarkType")
enum class RemarkType {
    @SerialName("U")
    U,
    @SerialName("A")
    A,
    @SerialName("I")
    I,
    @SerialName("W")
    W
}

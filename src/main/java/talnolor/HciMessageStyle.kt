package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The style of an HCI message ("sty"): critical, hint, info, announcement or success; I, info, is
 * what a message without a style gets.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageStyle")
enum class HciMessageStyle {
    @SerialName("C")
    C,

    @SerialName("H")
    H,

    @SerialName("I")
    I,

    @SerialName("M")
    M,

    @SerialName("S")
    S,
}

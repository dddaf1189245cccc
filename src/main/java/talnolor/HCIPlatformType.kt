package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of an HCI platform ("type"): platform, stop, gate, pier, slot, floor, check-in,
 * check-out, one to ignore, a hidden one, or U where the input names none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPlatformType")
enum class HCIPlatformType {
    @SerialName("PL")
    PL,
    @SerialName("ST")
    ST,
    @SerialName("GA")
    GA,
    @SerialName("PI")
    PI,
    @SerialName("SL")
    SL,
    @SerialName("FL")
    FL,
    @SerialName("CI")
    CI,
    @SerialName("CO")
    CO,
    @SerialName("X")
    X,
    @SerialName("H")
    H,
    @SerialName("U")
    U
}

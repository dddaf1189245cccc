package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a mobility place is used ("usageType"): codes O, P, R, S, T and U (the default). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIUsageType")
enum class UsageType {
    @SerialName("O")
    O,
    @SerialName("P")
    P,
    @SerialName("R")
    R,
    @SerialName("S")
    S,
    @SerialName("T")
    T,
    @SerialName("U")
    U
}

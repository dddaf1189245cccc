package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The impact a HIM match filters its messages by; NONE filters by none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchImpact")
enum class HimMatchImpact {
    NONE,
}

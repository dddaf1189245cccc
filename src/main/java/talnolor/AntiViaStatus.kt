package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of an anti-via location in a trip search; NCAVM is the one requests set.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIAntiViaStatus")
enum class AntiViaStatus {
    NCAVM,
}

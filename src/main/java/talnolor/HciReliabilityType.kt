package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reliability of a connection ("alternative", "original"); UNDEF when not given. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionReliabilityType")
enum class HciReliabilityType {
    @SerialName("UNDEF")
    UNDEF,
}

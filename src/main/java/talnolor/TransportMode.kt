package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A transport mode ("transportMode"): bike, car, walk, or UNDEF. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITransportMode")
enum class TransportMode {
    @SerialName("BIKE")
    BIKE,
    @SerialName("CAR")
    CAR,
    @SerialName("UNDEF")
    UNDEF,
    @SerialName("WALK")
    WALK
}

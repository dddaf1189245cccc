package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reservation state of a connection or section ("resState"); U marks an unknown state. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReservationState")
enum class ResState {
    @SerialName("U")
    U,
}

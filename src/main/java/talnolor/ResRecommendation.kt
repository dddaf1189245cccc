package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reservation recommendation of a connection or section ("resRecommendation"); U marks an unknown one. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReservationRecommendation")
enum class ResRecommendation {
    @SerialName("U")
    U,
}

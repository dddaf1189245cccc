package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The field a location match answers ("field"); U marks an unspecified field. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMatchField")
enum class MatchField {
    @SerialName("U")
    U,
}

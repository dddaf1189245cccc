package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of an eco balance ("type"); PUT for public transport. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoType")
enum class EcoType {
    @SerialName("PUT")
    PUT,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The character encoding the server reports ("enc"); UNKNOWN is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEncoding")
enum class Encoding {
    @SerialName("UNKNOWN")
    UNKNOWN
}

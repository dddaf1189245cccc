package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The HCI interface version a request is made in ("ver"), sent as its dotted value. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIVersion")
enum class Version(val value: String) {
    @SerialName("1.85")
    V1_85("1.85");

    override fun toString(): String = value
}

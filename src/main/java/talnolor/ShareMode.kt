package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ways a shared location or trip is sent, and so the form of the text the server writes for
 * it: a short message, a mail, or a calendar entry.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIShareMode")
enum class ShareMode {
    SMS,
    MAIL,
    CALENDAR,
}

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One notice for the user from the ticketing service: its text, an optional picture and an
 * optional link to follow. Every field may be missing from the payload.
 */
@Serializable
@SerialName("de.talnolor.spf.service.UserNotification")
data class UserNotification(
    val hint: String? = null,
    val graphic: Graphic? = null,
    val link: Link? = null
)

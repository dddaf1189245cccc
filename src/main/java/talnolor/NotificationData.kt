package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A notification stored by a notification store request.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINotification")
class NotificationData

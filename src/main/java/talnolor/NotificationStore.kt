/*
 * A serializable request holding one NotificationData, encoded under the fixed serial name below.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_NotificationStore")
class NotificationStore(
    private var notification: NotificationData,
) : BaseRequest()

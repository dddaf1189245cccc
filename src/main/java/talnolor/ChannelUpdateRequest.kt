package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body of the HCI service SubscrChannelUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelUpdate")
class ChannelUpdateRequest(
    /**
     * UserId of the user
     */
    private var userId: String,
    private var channel: SubscrChannel? = null
) : BaseRequest()

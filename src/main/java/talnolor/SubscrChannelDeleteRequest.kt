/*
 * Serializable request carrying a channel id and user id, written under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelDelete")
public class SubscrChannelDeleteRequest(
    private var channelId: String,
    private var userId: String
) : BaseRequest()

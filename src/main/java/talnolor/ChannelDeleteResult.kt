/*
 * A serializable result carrying a subscription status, an optional channel and a list of
 * technical messages.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelDelete")
class ChannelDeleteResult(
    val result: SubscrResultStatus,
    val channel: SubscrChannel? = null,
    val techMsgL: List<String> = emptyList()
) : HCIServiceResult()

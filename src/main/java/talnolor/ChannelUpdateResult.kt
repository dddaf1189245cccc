/*
 * Serializable result of a channel subscription update, holding a status, an optional channel and
 * a tech message list that defaults to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelUpdate")
class ChannelUpdateResult(
    val result: SubscrResultStatus,
    val channel: SubscrChannel? = null,
    private val techMsgL: List<String> = emptyList()
) : HCIServiceResult()

/*
 * A serializable service result of a subscription update, registered under a fixed serial name.
 * details, techMsgL and subscrId are optional and default to null, an empty list and 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUpdate")
class SubscrUpdateResponse(
    val result: SubscrResultStatus,
    private val userId: String,
    private val details : HciSubscrDetails? = null,
    private val techMsgL : List<String> = emptyList(),
    val subscrId: Int = 0
) : HCIServiceResult()

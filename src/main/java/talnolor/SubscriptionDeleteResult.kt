/*
 * Serializable result of a subscription deletion, carrying the result status, subscription id,
 * user id and a technical message list that defaults to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrDelete")
public class SubscriptionDeleteResult(
    public val result: SubscrResultStatus,
    public val subscrId: Int,
    private val userId: String,
    private val techMsgL: List<String> = emptyList<String>()
) : HCIServiceResult()

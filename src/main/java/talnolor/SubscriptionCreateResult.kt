/*
 * Serializable service result for creating a subscription. Details default to null, technical
 * messages to an empty list, and subscrId to 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrCreate")
class SubscriptionCreateResult(val result: SubscrResultStatus, private val details: HciSubscrDetails? = null, private val techMsgL: List<String> = emptyList(), val subscrId:Int = 0) : HCIServiceResult()

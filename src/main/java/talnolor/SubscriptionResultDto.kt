/*
 * Serializable subscription-details service result: a status, details defaulting to null, and
 * technical messages defaulting to an empty list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrDetails")
class SubscriptionResultDto(
    val result: SubscrResultStatus,
    val details: HciSubscrDetails? = null,
    val techMsgL: List<String> = emptyList<String>()
) : HCIServiceResult()

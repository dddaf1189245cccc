/*
 * Serializable service result for subscription notifications, carrying a result status and a list
 * of technical messages that is empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrNotification")
class SubscriptionNotification(
    private var result: SubscrResultStatus,
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult() {
}

/*
 * Serializable service result for deleting a subscription user, carrying status, user ID and
 * technical messages, empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserDelete")
public class SubscrUserDeleteResult(
    public var result: SubscrResultStatus,
    public var userId: String,
    public var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

/*
 * Serializable service result under a fixed serial name. It carries a subscription result status
 * and a list of technical messages that defaults to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelSendDetails")
public class SubscrChannelSendDetails(
	private var result: SubscrResultStatus,
	private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

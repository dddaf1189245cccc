/*
 * Serializable service result with a status, optional user details and user id, and technical
 * messages that default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrUserCreate")
class HCIServiceResult_SubscrUserCreate constructor(var result : SubscrResultStatus, var details : UserDetails? = null, var techMsgL : List<String> = emptyList(), var userId : String? = null) : HCIServiceResult()

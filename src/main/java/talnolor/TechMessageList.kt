/*
 * A serializable HCI service result holding a string list, empty by default, under the given
 * serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_NotificationStore")
class TechMessageList(private var techMsgL: List<String> = emptyList()) : HCIServiceResult() {
}

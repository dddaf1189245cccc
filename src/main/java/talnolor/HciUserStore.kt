/*
 * Serializable service result holding a user plus technical message strings, which default to
 * empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_UserStore")
class HciUserStore(
    var user: HciUser,
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

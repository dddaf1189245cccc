/*
 * A serializable HCIServiceResult subtype with its own serial name, adding a private techMsgL
 * string list that defaults to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInLocationStore")
class CheckInLocationStoreResult : HCIServiceResult() {

    private var techMsgL: List<String> = emptyList()
}

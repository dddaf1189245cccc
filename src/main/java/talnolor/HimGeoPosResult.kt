/*
 * Serializable service result for geo-position data that carries reference index lists and
 * technical messages under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimGeoPos")
class HimGeoPosResult(
    var common: CommonBlock? = null,
    var edgeRefL: List<Int> = emptyList(),
    var msgRefL: List<Int> = emptyList(),
    var regionRefL: List<Int> = emptyList(),
    var techMsgL: List<String> = emptyList(),
    @SerialName("lastUpd")
    private var _lastUpd: String? = null
): HCIServiceResult() {

    private var lastUpd by PropertyDelegates.delegateShared(this::_lastUpd, "DBNETZZUGRADAR.2")

}

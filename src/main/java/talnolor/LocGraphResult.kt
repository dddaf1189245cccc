/*
 * Service result that extends HCIServiceResult under its serial name; every property has a
 * default, so missing keys decode to null or empty lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGraph")
class LocGraphResult(
    var common: CommonBlock? = null,
    var lineL: List<LineInfo> = emptyList(),
    var locStartEndRefL: List<Int> = emptyList(),
    var locStopRefL: List<Int> = emptyList(),
    var prodGraphL: List<ProductGraph> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

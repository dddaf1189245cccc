/*
 * Serializable line-search result whose lists default to empty and whose common block defaults to
 * null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineSearch")
class LineSearchResult(
    var common: CommonBlock? = null,
    var lineGrpL: List<LineGroup> = emptyList(),
    var lineL: List<LineInfo> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

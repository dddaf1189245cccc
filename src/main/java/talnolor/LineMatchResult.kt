/*
 * Serializable line-match service result with a nullable common block and line and
 * technical-message lists that default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineMatch")
class LineMatchResult(
    private var common: CommonBlock? = null,
    private var lineL: List<LineInfo> = emptyList(),
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

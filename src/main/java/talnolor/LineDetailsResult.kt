/*
 * Serializable line details result whose common block and line default to null and whose technical
 * message list defaults to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineDetails")
class LineDetailsResult(
    private var common: CommonBlock? = null,
    private var line: LineInfo? = null,
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

/*
 * Serializable service result holding an optional common block (null by default) and lists of line
 * entries and technical message strings (empty by default).
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineGeoPos")
public class LineGeoPos(
    private var common: CommonBlock? = null,
    private var lineL: List<LineInfo> = listOf(),
    private var techMsgL: List<String> = listOf(),
) : HCIServiceResult()

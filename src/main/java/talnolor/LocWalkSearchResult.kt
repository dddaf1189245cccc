/*
 * Serializable HCIServiceResult with an optional common block, a list of LocWalkEntry items and a
 * list of message strings, all defaulting to null or empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkSearch")
class LocWalkSearchResult(
    private var common: CommonBlock? = null,
    private var locWalkL: List<LocWalkEntry> = emptyList(),
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

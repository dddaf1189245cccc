/*
 * Serializable service result holding an optional common block, a list of journey tree nodes and
 * the string list techMsgL; both lists default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyTree")
class JourneyTreeResult(
    private var common: CommonBlock? = null,
    private var jnyTreeNodeL: List<JourneyTreeNode> =
        listOf(),
    private var techMsgL: List<String> = listOf(),
) : HCIServiceResult()

/*
 * Serializable service result stored under a fixed serial name. It carries an optional common
 * block, location references and technical messages, and both lists default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_EventLocGeoPos")
internal class EventLocGeoPosResult(
    val common: CommonBlock? = null,
    val evtLocL: List<LocationRefData> = emptyList(),
    val techMsgL: List<String> = emptyList(),
) : HCIServiceResult()

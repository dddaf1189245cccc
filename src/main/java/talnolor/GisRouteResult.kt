/*
 * Serializable service result holding an optional common block plus connection and message lists,
 * each empty when absent.
 */
package talnolor

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GisRoute")
class GisRouteResult(
    val common: CommonBlock? = null,
    val conL: List<Connection3> = emptyList(),
    val techMsgL: List<String> = emptyList()
) : HCIServiceResult()

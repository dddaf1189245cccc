package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of the GraphGeoPos service call.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GraphGeoPos")
internal class GraphGeoPosResult(
  var common: CommonBlock? = null,
  var graphMatchL: List<GraphMatch> = emptyList(),
  var techMsgL: List<String> = emptyList()
) : HCIServiceResult()

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of the StructGraph service. The edge references are read and written through the static
 * accessors, which EdgeRefListProperty binds to.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_StructGraph")
class ServiceResultGraph(
    @SerialName("edgeRefL")
    private var _edgeRefL: List<Int> = emptyList(),
) : HCIServiceResult() {

    companion object {
        @JvmStatic
        fun getEdgeRefL2(graph: ServiceResultGraph): List<Int> = graph._edgeRefL

        @JvmStatic
        fun setEdgeRefL2(graph: ServiceResultGraph, value: List<Int>) {
            graph._edgeRefL = value
        }
    }
}

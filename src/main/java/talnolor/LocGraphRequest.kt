/*
 * Defines the serializable body of a location graph request, built on BaseRequest.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only locL has no default. The defaults ask for in-and-out and product start/end info for
 * RT_GRAPH, without passlists or equivalents.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGraph")
class LocGraphRequest(
    private var jnyFltrL: List<JourneyFilter> = listOf(),
    private var locFltrL: List<LocationFilter2> = listOf(),
    private var locL: List<LocationRef>,
    private var date: String? = null,
    private var findAequivalent: Boolean = false,
    private var getInAndOut: Boolean = true,
    private var getPasslist: Boolean = false,
    private var getProductStartEndInfo: Boolean = true,
    private var type: GraphType = GraphType.RT_GRAPH
) : BaseRequest()

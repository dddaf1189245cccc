/*
 * Serializable journey-tree request stored under a fixed serial name; every field has a default,
 * so callers set only the filters and flags they need.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyTree")
class JourneyTreeRequest(
    var himFltrL: List<HimFilter> = emptyList(),
    var jnyFltrL: List<JourneyFilter> = emptyList(),
    var rect: HciGeoRect? = null,
    var ring: GeoRouteQuery? = null,
    var getChilds: Int = -1,
    var getHIM: Boolean = true,
    var getParent: Boolean = false,
    var getStatus: Boolean = true,
    var pid: String? = null,
) : BaseRequest()

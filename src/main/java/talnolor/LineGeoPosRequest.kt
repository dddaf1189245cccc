/*
 * Serializable request for line geo positions; defaults are empty filter lists, null area, date
 * and time, and -1 for period and zoom.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineGeoPos")
internal class LineGeoPosRequest(var jnyFltrL: List<JourneyFilter> = emptyList(), var locFltrL: List<LocationFilter2> = emptyList(), var rect: HciGeoRect? = null, var ring: GeoRouteQuery? = null, var date: String? = null, var period: Int = -1, var time: String? = null, var zoom: Int = -1) : BaseRequest()

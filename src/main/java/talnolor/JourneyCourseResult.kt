/*
 * Holds a journey-course service response as a serializable HCIServiceResult under a fixed serial
 * name; every property has a null or empty-list default, so absent fields decode.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyCourse")
class JourneyCourseResult(
    var common: CommonBlock? = null,
    var edgePolys: List<PolylineGroup> = emptyList(),
    var jnyL: List<Journey> = emptyList(),
    var mainPoly: PolylineGroup? = null,
    var rect: HciGeoRect? = null,
    var techMsgL: List<String> = emptyList(),
    var date: String? = null,
    var time: String? = null,
) : HCIServiceResult()

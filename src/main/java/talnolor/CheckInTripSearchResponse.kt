/*
 * Response result of a check-in trip search, decoded by kotlinx.serialization under its serial
 * name; both lists default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInTripSearch")
class CheckInTripSearchResponse(
    var common: CommonBlock? = null,
    var conL: List<Connection3> = emptyList(),
    var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()

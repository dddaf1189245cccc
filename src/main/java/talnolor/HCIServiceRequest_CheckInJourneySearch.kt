/*
 * Serializable request for a check-in journey search. Every field is mutable and has a default: an
 * empty filter list, checkIn true, period -1 and null strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInJourneySearch")
internal class HCIServiceRequest_CheckInJourneySearch(
    var jnyFltrL: List<JourneyFilter> = emptyList(),
    var checkIn: Boolean = true,
    var date: String? = null,
    var period: Int = -1,
    var time: String? = null,
    var uId: String? = null
) : BaseRequest()

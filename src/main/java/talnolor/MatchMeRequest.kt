/*
 * Serializable request extending BaseRequest, holding journey filters, entry and exit locations,
 * trace points and four optional strings. All fields are private and default to empty lists or
 * null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_MatchMe")
class MatchMeRequest(
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    private var locEntry: HciLocation? = null,
    private var locExit: HciLocation? = null,
    private var tracePtL: List<HciTracePoint> = emptyList(),
    private var devId: String? = null,
    private var dir: String? = null,
    private var jid: String? = null,
    private var search: String? = null
) : BaseRequest() {

}

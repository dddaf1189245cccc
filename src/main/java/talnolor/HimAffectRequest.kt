/*
 * Serializable request model under a fixed serial name. Only himId and dirLocL are required; the
 * others default to an empty list, to null, or to a maxChg of 1000.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimAffect")
class HimAffectRequest(
    private var himId: String,
    private var dirLocL: List<LocationRef>,
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    private var dateB: String? = null,
    private var dateE: String? = null,
    private var maxChg: Int = 1000,
    private var maxDist: Int? = null,
    private var maxDur: Int? = null,
    private var timeB: String? = null,
    private var timeE: String? = null
) : BaseRequest()

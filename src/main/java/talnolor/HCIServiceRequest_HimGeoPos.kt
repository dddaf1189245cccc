/*
 * Serializable request under a fixed serial name, carrying HimFilter entries, an optional
 * HciGeoRect, optional date and time bounds, and numeric limits such as dur, maxNum and prio.
 * Every field is private, so values come only from the constructor defaults or deserialization.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimGeoPos")
class HCIServiceRequest_HimGeoPos(
    private var himFltrL: List<HimFilter> = listOf(),
    private var rect: HciGeoRect? = null,
    private var dateB: String? = null,
    private var dateE: String? = null,
    private var dur: Int = -1,
    private var getPolyLine: Boolean = false,
    private var maxNum: Int = 100,
    private var onlyHimId: Boolean = false,
    private var polyLineRes: Int = 0,
    private var prio: Int = 100,
    private var timeB: String? = null,
    private var timeE: String? = null,
) : BaseRequest()

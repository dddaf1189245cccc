/*
 * Serializable stop entry with a required location plus optional arrival and departure times,
 * delays, flags, platform fields and route index. Missing fields decode to their defaults of null,
 * 0 or false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTStopInfo")
class HciSubscrRtStopInfo(
    private var loc: HciLocation,
    private var arrDT: String? = null,
    private var arrDelay: Int = 0,
    private var at: Boolean = false,
    private var depDT: String? = null,
    private var depDelay: Int = 0,
    private var past: Boolean = false,
    private var platform: String? = null,
    private var platformCh: String? = null,
    private var routeIdx: Int = 0
)

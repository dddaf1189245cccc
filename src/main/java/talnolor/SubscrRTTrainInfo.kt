/*
 * Serializable class written under the serial name given in the annotation. arrStop and depStop
 * must be supplied. himEvents, lastStop, pos and hasRT default to an empty list, null, null and
 * false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTTrainInfo")
class SubscrRTTrainInfo(
    private var arrStop: HciSubscrRtStopInfo,
    private var depStop: HciSubscrRtStopInfo,
    private var himEvents: List<SubscrEvent> = emptyList(),
    private var lastStop: HciSubscrRtStopInfo? = null,
    private var pos: GeoPoint? = null,
    private var hasRT: Boolean = false
)

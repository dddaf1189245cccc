/*
 * Serializable subscription to a journey under a fixed serial name. Only the service days and the
 * journey id are required; every other field defaults to null, an empty list or zero.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrJourney")
class SubscribedJourney(
    var serviceDays: SubscriptionDays,
    var jid: String,
    var aLoc: HciLocation? = null,
    var dLoc: HciLocation? = null,
    var hysteresis: SubscriptionHysteresisConfig? = null,
    var monitorFlags: List<MonitorFlag> = emptyList(),
    var triggerPt: SubscrTriggerPoint? = null,
    var aTime: String? = null,
    var dTime: String? = null,
    var data: String? = null,
    var eventCount: Int = 0,
    var prodName: String? = null,
)

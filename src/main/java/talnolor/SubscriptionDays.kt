/*
 * Serializable day and time window of a subscription, written under a fixed serial name; only
 * beginDate is required, while endDate and selectedDays are mutable so a mapper can set them after
 * construction.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrDays")
class SubscriptionDays(
    val beginDate:String,
    val beginTime:String? = null,
    var endDate:String? = null,
    val endTime:String? = null,
    val monitoredDays:String? = null,
    val noMsgFrom: String? = null,
    val noMsgTo:String? = null,
    val pauseBegin:String? = null,
    val pauseEnd:String? = null,
    var selectedDays:String? = null,
    val selectedWeekdays:String? = null,
)

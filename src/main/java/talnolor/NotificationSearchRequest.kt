/*
 * Holds the parameters of a notification search request: journey and location filter lists, an
 * optional rectangle, date, time and event strings, a period, a receiver role and two id strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a var with a default, so an instance can be built empty and filled in by
 * assignment.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_NotificationSearch")
class NotificationSearchRequest(
    @SerialName("jnyFltrL") var jnyFilters: List<JourneyFilter> = listOf(),
    @SerialName("locFltrL") var locFilters: List<LocationFilter2> = listOf(),
    var rect: HciGeoRect? = null,
    var date: String? = null,
    var event: String? = null,
    var period: Int = -1,
    var rcvRole: RcvRole = RcvRole.U,
    @SerialName("rcvUId") var receiverUId: String? = null,
    var time: String? = null,
    var uId: String? = null
) : BaseRequest()

/*
 * Serializable chat message search request, registered under a fixed serial name, holding journey
 * and location filters, an optional geo rectangle, date, time, period, receiver role and ids.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a request can be built empty; period starts at -1 and rcvRole at
 * RcvRole.U.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ChatMessageSearch")
class ChatMessageSearchRequest (
        private var jnyFltrL: List<JourneyFilter> = emptyList(),
        private var locFltrL: List<LocationFilter2> = emptyList(),
        private var rect: HciGeoRect? = null,
        private var date: String? = null,
        private var period: Int = -1,
        private var rcvRole: RcvRole = RcvRole.U,
        private var rcvUId: String? = null,
        private var time: String? = null,
        private var uId: String? = null
        ) : BaseRequest()

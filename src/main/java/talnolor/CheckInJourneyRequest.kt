/*
 * Serializable request to check in to a journey, sent under the given serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When not supplied, the two location indexes default to -1 and the position and date default to
 * null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInJourneyStore")
class CheckInJourneyRequest(
    var checkIn: Boolean,
    var jid: String,
    var uId: String,
    var uPos: GeoPoint? = null,
    var aLocIdx: Int = -1,
    var dLocIdx: Int = -1,
    var date: String? = null
) : BaseRequest()

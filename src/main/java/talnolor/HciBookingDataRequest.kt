/*
 * Serializable request that names a booking by rid, with an optional cid, new date, new time and
 * param.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the class name, identifies this type when serialized.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingData")
class HciBookingDataRequest(
    private var rid: String,
    private var cid: String? = null,
    private var newDate: String? = null,
    private var newTime: String? = null,
    private var param: String? = null
) : BaseRequest()

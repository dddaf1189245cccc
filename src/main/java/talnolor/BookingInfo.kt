package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The booking object group of a booking result ("BOG"): nested groups, the booking objects of
 * this group and its path. Lists default to empty and the path to null, so absent keys still
 * decode.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingBOG")
class BookingInfo(
    val bookingObjectGroups: List<BookingInfo> = emptyList(),
    val bookingObjectList: List<BookingObject> = emptyList(),
    val path: String? = null
)

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The booking data of a booking result ("BOG"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingBOG")
class BookingInfo

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an entitlement books: a ticket, a subscription, or a sharing or taxi ride; UNKNOWN when
 * the server names no type.
 */
@Serializable
@SerialName("de.talnolor.spf.service.EntitlementBookeeType")
enum class BookingType {
    UNKNOWN,
    TAXI,
    SCOOTER,
    MOPED,
    BIKE,
    CAR,
    TICKET,
    SUBSCRIPTION
}

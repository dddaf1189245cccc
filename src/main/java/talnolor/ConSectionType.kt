package talnolor

import kotlinx.serialization.Serializable

/**
 * The kind of a connection section: a journey, a transfer, a walk, a bike ride or a car leg (kiss
 * and ride, park and ride, taxi, TETA), a deviation, a check-in or a check-out. Callers tell them
 * apart by ordinal (WALK is 2, TRANSFER 3, BIKE 4, the car kinds 5 to 8), so the order matters.
 */
@Serializable
enum class ConSectionType {
    UNKNOWN,
    JOURNEY,
    WALK,
    TRANSFER,
    BIKE,
    KISSRIDE,
    PARKRIDE,
    TAXI,
    TETA,
    DEVIATION,
    CHECKIN,
    CHECKOUT,
}

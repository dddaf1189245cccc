package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** What the offer request asks for: a vehicle of a provider, in a booking context. */
@Serializable
open class OfferRequestDto(
    val providerId: String,
    val vehicleId: String,
    val bookingContext: String = "",
)

package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** Asks the provider to flash the lights of the booked vehicle. */
@Serializable
data class FlashVehicleRequestDto(val ownerId: String, val bookingId: String)

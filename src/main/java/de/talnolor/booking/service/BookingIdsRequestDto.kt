/*
 * Serializable request body with booking ids and an only-leg-bookings flag.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class BookingIdsRequestDto(val onlyLegBookings: Boolean, val bookingIds: List<String>)

package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The booking server's error answer; [BookingService.BookingException] reads its first error. */
@Serializable
data class ErrorDto(val errors: List<Error>? = null)

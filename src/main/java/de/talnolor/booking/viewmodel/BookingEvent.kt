package de.talnolor.booking.viewmodel

/** The outcome of an operation run on a usage: its type, whether it succeeded, and why not. */
data class BookingEvent(val type: String?, val success: Boolean, val error: Throwable?)

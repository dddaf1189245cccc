package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponseDto(
    val id: String? = null,
    val orderNumber: String? = null,
    val status: String? = null,
    /** When the order was made (ISO 8601). */
    val created: String? = null,
    /** What the provider gives the order beside its number (a taxi: its centre's name, the ride's start, target, features, message; a car: where the booking starts). */
    val properties: Map<String, String>? = null,
)

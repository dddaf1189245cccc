package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponseDto(
    val id: String? = null,
    val orderNumber: String? = null,
    val status: String? = null,
    /** What the provider tells of the order beside its number (where the booking starts, its image, ...). */
    val properties: Map<String, String>? = null,
)

package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponseDto(
    val id: String? = null,
    val orderNumber: String? = null,
    val status: String? = null,
)

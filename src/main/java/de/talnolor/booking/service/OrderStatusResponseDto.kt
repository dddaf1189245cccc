package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** ORDER_VALID, ORDER_COMPLETED or ORDER_FAILED. */
@Serializable
data class OrderStatusResponseDto(val status: String? = null)

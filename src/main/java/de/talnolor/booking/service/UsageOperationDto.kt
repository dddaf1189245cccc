package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** One operation run on a usage, and its state. */
@Serializable
data class UsageOperationDto(
    val operationId: String? = null,
    val operation: String? = null,
    val operationState: String? = null,
)

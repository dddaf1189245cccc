package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The parameters that a provider's offers take. */
@Serializable
data class ParametersResponseDto(val parameters: List<ParameterDto>? = null)

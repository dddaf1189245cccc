/*
 * One parameter a provider's offers take; every field may be absent.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class ParameterDto(val name: String? = null, val type: String? = null, val required: Boolean? = null)

/*
 * Result of an identity card check; id and status may be absent.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class IdentityCardCheckResultDto(val id: String? = null, val status: String? = null)

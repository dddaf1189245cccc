/*
 * A list of usages; a missing list decodes as null, not empty.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class UsageListDto(val items: List<UsageDto>? = null)

package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** The user's usages, a page of them. */
@Serializable
data class MobilityOverviewResponse(val page: PageResponseDto? = null, val items: List<UsageDto>? = null)

package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** A provider's approvals: each is the time it was given, or null when it was not. */
@Serializable
data class AddMobilityProviderApprovalRequestDto(
    val s1of3Approval: String? = null,
    val s2of3Approval: String? = null,
    val entry: MobilityProviderApprovalEntryDto,
)

/*
 * Approval entry with a business partner token, which has no default.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class MobilityProviderApprovalEntryDto(val businessPartnerToken: String)

/*
 * Serializable pairing of an entitlement id with its stored value.
 */
package de.talnolor.data.ticketing

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementContent(
    val entitlementId: String,
    val value: String
)

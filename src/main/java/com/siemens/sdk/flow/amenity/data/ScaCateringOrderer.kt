/*
 * Holds the orderer's details for a catering order; every field is nullable and defaults to an
 * empty string.
 */
package com.siemens.sdk.flow.amenity.data

data class ScaCateringOrderer(
    val guid: String? = "",
    val name: String? = "",
    val email: String? = "",
    val company: String? = "",
    val invitationId: String? = "",
    val campus: String? = "",
    val config: String? = ""
)

/*
 * Holds an immutable postal address that kotlinx.serialization reads and writes under keys
 * matching the property names; every part is optional.
 */
package talnolor

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so keys missing from the input stay null.
 */
@Serializable
data class Address(
    @kotlinx.serialization.SerialName("city")
    val city: String? = null,
    @kotlinx.serialization.SerialName("company")
    val company: String? = null,
    @kotlinx.serialization.SerialName("country")
    val country: String? = null,
    @kotlinx.serialization.SerialName("department")
    val department: String? = null,
    @kotlinx.serialization.SerialName("streetNr")
    val streetNr: String? = null,
    val name: String? = null,
    @kotlinx.serialization.SerialName("postalCode")
    val postalCode: String? = null,
    @kotlinx.serialization.SerialName("street")
    val street: String? = null
)

/*
 * Serializable tariff price where every field is optional, so any missing key deserializes as
 * null.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
public data class TariffPrice(
    val amount: Int? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val currency: String? = null,
    val upperBound: Int? = null,
)

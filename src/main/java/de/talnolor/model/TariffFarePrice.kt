/*
 * Serializable fare price with an optional amount and currency, both null by default.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffFarePrice(
        val amount: Int? = null,
        val currency: String? = null
)

/*
 * Serializable pair of an optional rating and a CO2 emission, both defaulting to null.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
public data class EcoInformation(
    private val rating: Int? = null,
    public val cO2Emission: Double? = null,
)

/*
 * Fare validity data: an integer list plus optional origin and destination station numbers.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffSpatialFareValidity(
    val vList: List<Int> = emptyList(),
    val destinationStation: Int? = null,
    val originStation: Int? = null
)

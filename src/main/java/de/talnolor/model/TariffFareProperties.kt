package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Properties of a fare, e.g. the comfort level (class) that it is valid for.
 */
@Serializable
data class TariffFareProperties(
    val fareComfortLevel: String? = null
)

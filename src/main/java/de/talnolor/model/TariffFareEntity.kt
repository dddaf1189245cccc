/*
 * Serializable fare entity with id and output-name lists, both empty by default.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffFareEntity(
        val id: List<String> = emptyList(),
        val outputName: List<String> = emptyList()
)

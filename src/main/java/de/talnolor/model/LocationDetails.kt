package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The details of a location that a content style template shows: which template, and the values
 * of the remarks that it shows, by their code (e.g. "CURRENTLY_AVAILABLE_BOOKEES").
 */
@Serializable
data class LocationDetails(
    val type: Type,
    val attributes: Map<String, String>? = null,
) {
    @Serializable
    enum class Type {
        POI,
        STATION,
        BOOKEE,
    }
}

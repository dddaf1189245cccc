/*
 * Serializable template pairing an id with its list of marker style configurations.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class ContentStyleTemplate(
        val id: String,
        val markerConfig: List<MapMarkerStyleConfig>
)

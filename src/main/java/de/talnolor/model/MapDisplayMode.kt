package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * How a location's details show on the map: collapsed or expanded (Location.expandedFlag).
 */
@Serializable
enum class MapDisplayMode {
    COLLAPSED,
    EXPANDED,
}

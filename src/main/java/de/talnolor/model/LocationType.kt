package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The kind of a location. CURRENT_POS stands for the device's position, DUMMY for a placeholder
 * that is no real place, MCP for a mobility provider's point; UNKNOWN is the default.
 */
@Serializable
enum class LocationType {
    UNKNOWN,
    STATION,
    ADDRESS,
    POI,
    COORDINATE,
    CURRENT_POS,
    HAILING_POINT,
    DUMMY,
    MCP
}

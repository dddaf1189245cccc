package talnolor

import kotlinx.serialization.Serializable

/**
 * How a content style shows a location's details on the map: collapsed, expanded, hidden or
 * interactive.
 */
@Serializable
enum class HciMapDisplayMode {
    COL,
    EXP,
    HIDE,
    INT
}

package talnolor

import kotlinx.serialization.Serializable

/**
 * Size of a location's marker on the map, from a dot to a large icon; HIDDEN shows none.
 */
@Serializable
enum class MarkerSize {
    DOT,
    SMALL,
    NORMAL,
    BADGE,
    LARGE,
    HIDDEN,
}

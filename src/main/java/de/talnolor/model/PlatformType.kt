package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * What kind of place a [Platform] names. A hidden platform shows no name; UNKNOWN stands where the
 * input names no type.
 */
@Serializable
enum class PlatformType {
    PLATFORM,
    STOP,
    GATE,
    PIER,
    SLOT,
    FLOOR,
    CHECK_IN,
    CHECK_OUT,
    IGNORE,
    HIDDEN,
    UNKNOWN,
}

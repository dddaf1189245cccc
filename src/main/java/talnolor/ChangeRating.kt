package talnolor

import kotlinx.serialization.Serializable

/**
 * How likely a change between two sections succeeds, from guaranteed to impossible.
 */
@Serializable
enum class ChangeRating {
    NO_INFO,
    GUARANTEED,
    REACHABLE,
    UNLIKELY,
    IMPOSSIBLE,
}

package talnolor

import kotlinx.serialization.Serializable

/**
 * Whether a connection has alternatives, is itself one, or has none; UNKNOWN before a search tells.
 */
@Serializable
enum class AlternativeState {
    UNKNOWN,
    NO_ALTERNATIVE,
    HAS_ALTERNATIVE,
    IS_ALTERNATIVE,
}

package talnolor

import kotlinx.serialization.Serializable

/**
 * What the server says of a stored location it was asked to check: still valid, to be replaced by
 * an updated location, or broken (no longer known).
 */
@Serializable
enum class RevitalizationState {
    VALID,
    UPDATE,
    BROKEN,
}

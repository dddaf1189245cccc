package talnolor

import kotlinx.serialization.Serializable

/**
 * Whether a connection (or its interval) is subscribed to: not, partly, or wholly.
 */
@Serializable
enum class SubscriptionState {
    NO,
    PARTIAL,
    YES,
}

package talnolor

import kotlinx.serialization.Serializable

/**
 * Where the use of a booking (such as a taxi or a rented vehicle) stands: not known, not used
 * yet, or in use.
 */
@Serializable
enum class UsageState {
    UNKNOWN,
    NOT_USED,
    IN_USE
}

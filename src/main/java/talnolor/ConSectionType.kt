package talnolor

import kotlinx.serialization.Serializable

/**
 * The kind of a connection section: a journey, a walk or a bike ride.
 */
@Serializable
enum class ConSectionType {
    JOURNEY,
    WALK,
    BIKE,
}

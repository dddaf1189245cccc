package talnolor

import kotlinx.serialization.Serializable

/**
 * The kind of individual transport of a connection: walking, cycling, driving, or park and ride.
 */
@Serializable
enum class GisType {
    UNKNOWN,
    WALKONLY,
    BIKEONLY,
    CARONLY,
    PARKRIDE,
}

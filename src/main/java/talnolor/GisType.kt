package talnolor

import kotlinx.serialization.Serializable

/**
 * The kind of individual transport of a connection: walking, cycling, driving, or park and ride
 * only, or public transport with a walk, car or bike leg at its ends.
 */
@Serializable
enum class GisType {
    UNKNOWN,
    WALKONLY,
    BIKEONLY,
    CARONLY,
    PARKRIDE,
    WITHWALK,
    WITHCAR,
    WITHBIKE,
}

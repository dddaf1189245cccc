package talnolor

/**
 * The field of the route search form that a location fills: the start or the destination.
 */
enum class LocationRole {
    START,
    DESTINATION,
}

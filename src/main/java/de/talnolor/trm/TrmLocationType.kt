package de.talnolor.trm

/**
 * The role of a location that is handed to the TRM service: the departure or destination of a
 * trip, a polygon of a route, the user's home, or none.
 */
enum class TrmLocationType {
    NONE,
    DEPARTURE,
    DESTINATION,
    POLYGON,
    HOME
}

package de.talnolor.maps

/**
 * The role of a location that is drawn on the map, which picks its marker: a plain location, the
 * start, a via, a stopover or the destination of a route, a favorite, a cluster of locations, a
 * labeled marker, or a traffic message.
 */
enum class LocationParamsType {
    NORMAL,
    START,
    VIA,
    STOPOVER,
    DESTINATION,
    FAVORITE,
    CLUSTER,
    LABELED,
    TRAFFIC
}

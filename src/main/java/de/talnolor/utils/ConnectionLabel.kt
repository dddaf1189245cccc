package de.talnolor.utils

/**
 * A label that marks a connection among the others of a search result, e.g. as the one arriving
 * earliest. [getLabelBoard] works through the labels in this order, so a label declared earlier
 * takes a connection's two label slots first, and earliest arrival is given before shortest
 * duration. The configuration property `disableConnectionLabels` switches labels off by [name].
 */
enum class ConnectionLabel(val key: String) {
    EARLIEST_ARRIVAL("earliestArrival"),
    SHORTEST_DURATION("shortestDuration"),
    DIRECT("direct"),
    FEWER_TRANSFERS("fewerTransfers"),
    CHEAPEST("cheapest"),
}

package talnolor

/**
 * The orders a connection list can be sorted in. The trip search fallback picks each sort
 * value by ordinal, so the order of the constants matters.
 */
enum class ConnectionSortType {
    TIME_DEPARTURE,
    TIME_ARRIVAL,
    DURATION,
    COMFORT,
}

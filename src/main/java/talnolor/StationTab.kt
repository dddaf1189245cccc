package talnolor

/**
 * A tab of the station table screen: its departures, its arrivals, or the information about the
 * location.
 */
enum class StationTab {
    DEPARTURE,
    ARRIVAL,
    INFO,
}

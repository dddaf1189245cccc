package talnolor

/** The kind of place a trip's origin or destination is. */
enum class StationKind {
    STOP_STATION,
    ADDRESS,
    POINT_OF_INTEREST,
    COORDINATE,
    HAILING_POINT,
    UNKNOWN,
}

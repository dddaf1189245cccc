package talnolor

/** The connection a navigation runs on: its reconstruction context (trip id) and its checksum. */
data class TripContext(
    val tripId: String,
    val tripKey: String,
)

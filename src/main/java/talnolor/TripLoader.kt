package talnolor

/** Loads a connection for the live navigation by its reconstruction context. */
interface TripLoader {
    /** Null when the connection can't be loaded. */
    suspend fun loadTrip(connectionReconstructionContext: String): RouteDetails?
}

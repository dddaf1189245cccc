package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the navigated trip again from the journey server every [intervalMillis], so that the
 * navigation follows its real-time changes; a failed load is emitted as null.
 */
class PeriodicTripRefresher(
    private val tripLoader: TripLoader,
    private val intervalMillis: Long = 60_000L,
) {
    fun refresh(tripId: String): Flow<RouteDetails?> = flow {
        while (true) {
            delay(intervalMillis)
            emit(tripLoader.loadTrip(tripId))
        }
    }
}

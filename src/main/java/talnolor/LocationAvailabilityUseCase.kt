/*
 * Reports whether location can be used, giving Success or the first failing check as a
 * LocationError. fetch runs the checks in order, and snapshot wraps a single fetch in a cold flow.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocationAvailabilityUseCase(
    private val locationAvailabilityChecker: LocationStateProvider
) : SuspendingSource2<Result<Unit, LocationError>> {

    override suspend fun fetch(): Result<Unit, LocationError> {
        // Availability is checked first, so a disabled location reports DISABLED_LOCATION whatever
        // the accuracy result would be.
        if(!locationAvailabilityChecker.isAvailable()) return Result.Error(LocationError.DISABLED_LOCATION)
        if(!isLocationAccuracyEnabled()) return Result.Error(LocationError.DISABLED_LOCATION_ACCURACY)
        return Result.Success(Unit)
    }

    // Location accuracy is always treated as enabled.
    private suspend fun isLocationAccuracyEnabled(): Boolean = true

    override fun snapshot(): Flow<Result<Unit, LocationError>> {
        return flow {
            // Each collection runs a fresh fetch and emits exactly one value.
            emit(fetch())
        }
    }
}

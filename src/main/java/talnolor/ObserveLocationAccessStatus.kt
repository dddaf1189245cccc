package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current location access failure, or null while location access is available,
 * and checks again every second.
 */
suspend fun FlowCollector<LocationFailure?>.observeLocationAccessStatus(
    locationAvailability: LocationAccessStatusCheckerImpl
) {
    // Runs until the collector is cancelled; delay is where cancellation lands. The same value is
    // emitted again each second.
    while (true) {
        when (val availability = locationAvailability.checkAccess()) {
            is Result.Error -> emit(availability.error)
            is Result.Success -> emit(null)
        }
        delay(1000L)
    }
}

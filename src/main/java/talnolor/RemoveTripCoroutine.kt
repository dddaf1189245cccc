/*
 * Deletes a trip, posting true on success or false on any exception, then always clears the
 * loading event.
 */
package talnolor

import de.talnolor.utils.livedata.postEvent

class RemoveTripCoroutine(val viewModel: MyTripsViewModel, val trip: TripItem) {
  suspend operator fun invoke() {
    try {
      viewModel.repository.delete(trip)
      viewModel.removeResult.postEvent(true)
    } catch (e: Exception) {
      viewModel.removeResult.postEvent(false)
    } finally {
      viewModel.isLoading.postEvent(null)
    }
  }
}

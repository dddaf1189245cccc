/*
 * Applies the paused flag to the view model's trip through MyTripsUtils when the trip is a
 * notification service. It then reports the outcome on the user paused event: false if the update
 * throws, true otherwise.
 */
package talnolor

import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.livedata.setEvent

class SetUserPausedAction(
    private val viewModel: MyTripsViewModel,
    private val paused: Boolean,
) {

    suspend operator fun invoke() {
        try {
            val service = viewModel.trip as? MyTripsNotificationService
            // A trip of another type is skipped without error, and the event still reports true.
            service?.let {
                MyTripsUtils.updateUserPaused(it, paused)
            }
        } catch (e: Exception) {
            viewModel.userPausedEvent.setEvent(false)
            return
        }

        try {
            viewModel.userPausedEvent.setEvent(true)
        } catch (e: Exception) {
            viewModel.userPausedEvent.setEvent(false)
        }
    }
}

package talnolor

import de.talnolor.model.Connection
import de.talnolor.utils.livedata.postEvent

/**
 * Handles a created trip for [con]: if it is already saved, [notifyTripAdded] is called,
 * otherwise a new event is posted when [ifNotAdded] is set.
 */
suspend fun ConnectionDetailsViewModel.onTripCreated(con: Connection, ifNotAdded: Boolean) {
    // Only a saved value of true counts; false or null both take the other branch.
    val alreadyInTrips = myTripsService.isSaved(con).firstValue()
    if (alreadyInTrips == true) {
        notifyTripAdded(tripEvent, null)
    } else if (ifNotAdded) {
        // A fresh event is posted only when the caller asks for it; otherwise nothing is emitted.
        tripEvent.postEvent(TripCreatedEvent(null, true))
    }
}

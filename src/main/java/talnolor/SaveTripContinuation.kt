/*
 * Saves the commuter trip being edited. It builds a copy of the current trip with the view model's
 * notification flag, days and time window, updates the push configuration, stores the trip and
 * reports the result through saveEvent. saving is true during the call and is reset both after the
 * save attempt and on the early exit when no trip is loaded.
 */
package talnolor

import de.talnolor.utils.getMinuteOfDay
import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.livedata.setEvent

suspend fun saveTrip(viewModel: CommuterSettingsTripsViewModel) {
    viewModel.saving.value = true

    val currentTrip = (viewModel.currentTrip.value ?: run { viewModel.saving.value = false; return }) as CommuterTrip

    val isEnabled = viewModel.isEnabled.value == true
    val fragmentInstance = viewModel.selectedDays.value
    val startTime = viewModel.startTime.value
    val startMinutes = startTime?.let { getMinuteOfDay(it) }
    val endTime = viewModel.endTime.value
    val endMinutes = endTime?.let { getMinuteOfDay(it) }
    // The duration in minutes is null if either time is missing. Example: start 22:00 (1320) and
    // end 01:30 (90) give 90 − 1320 = −1230, and adding 1440 gives 210. Equal times give 0.
    val checkNotNull = if (startMinutes == null) {
        null
    } else {
        if (endMinutes == null) {
            null
        } else {
            val i = endMinutes - startMinutes
            var valid = i
            // an end time before the start time lies on the next day
            if (i < 0) {
                valid = i + 1440
            }
            valid
        }
    }

    val updatedTrip = currentTrip.copy(
        subscriptionSettings = SavedTrip.SubscriptionSettings(
            id = currentTrip.subscriptionSettings.id,
            notificationsEnabled = isEnabled,
            validDays = fragmentInstance,
            validityStart = null,
            validityEnd = null,
            timeStart = startTime,
            timeDuration = checkNotNull,
        )
    )

    // An exception from either call is caught and reported as a false save event, not rethrown; if
    // the push update fails, the trip is not saved.
    try {
        MyTripsUtils.updatePushConfiguration(
            viewModel.myTripsNotificationService,
            viewModel.application,
        )
        viewModel.myTripsNotificationService.save(updatedTrip)
        viewModel.saveEvent.setEvent(true)
    } catch (e: Exception) {
        viewModel.saveEvent.setEvent(false)
    }

    viewModel.saving.value = false
}

/*
 * Fills a trip-settings view model from a chosen commuter trip item. It stores the item, derives
 * normalized departure and arrival times, and copies the weekdays and enabled flag. It then asks
 * the view model to refresh with the item.
 */
package talnolor

import de.talnolor.utils.getMinuteOfDay

suspend fun CommuterTripsInitializeContinuation(viewModel: CommuterSettingsTripsViewModel, item: CommuterTripItem)
{
    viewModel.trip.value = item;

    // Reads back the trip stored in the previous step, so that assignment must come first.
    viewModel.departureTime.value = viewModel.trip.value?.schedule()?.departureTime()?.let { CommuterSettingsTripsViewModel.normalizeTime(it) };
    // Arrival is the departure plus the trip's own duration, or the configured default (60 minutes if unset).
    viewModel.arrivalTime.value = firstValue(viewModel.settings).let { settings ->
            item.schedule()?.let { trip ->
                val defaultDuration = settings?.defaultDurationMinutes() ?: 60;
                trip.departureTime()?.let { departure ->
                    CommuterSettingsTripsViewModel.timeOfMinuteOfDay(
                        CommuterSettingsTripsViewModel.normalizeTime(departure).getMinuteOfDay()
                            + (trip.durationMinutes() ?: defaultDuration));
                }
            }
        };
    // Without a schedule, no weekday is selected: seven false entries.
    viewModel.weekdays.value = item.schedule()?.weekdays() ?: BooleanArray(7);
    // Trips without a schedule count as enabled.
    viewModel.enabled.value = item.schedule()?.isEnabled() ?: true;
    viewModel.refresh(item);
};

/*
 * A click action that logs a tracking event. It then requests connections from the device's
 * current position to the shown event's location at the event's time, and opens the results
 * through a DashboardNavigator.
 */
package talnolor

import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils

class PlanTripAction(val fragment: EventDetailsFragment) : () -> Unit {
    override fun invoke() {
        Webbug.trackEvent("events-plantrip-pressed")
        // The cast fails if the view model's value is not a MapEventsHolder. A null event leaves
        // both the destination and the time null.
        val currentEvent =
            (fragment.viewModel.value as MapEventsHolder).event
        val params = ConnectionRequestParams(
            LocationUtils.createCurrentPosition(fragment.requireContext()),
            currentEvent?.location,
            currentEvent?.dateTime,
            false
        )
        (DashboardNavigator(ViaRequestNavigator.of(fragment)))
            .showRequestResults(params, false)
    }
}

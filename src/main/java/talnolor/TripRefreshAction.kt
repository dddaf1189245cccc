/*
 * A function object that, when invoked, asks the fragment's view model to refresh the given trip.
 */
package talnolor

import kotlin.Unit

class TripRefreshAction(
    val fragment: MyTripsFragment,
    val trip: TripItem.Hci,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshTrip(trip)
    }
}

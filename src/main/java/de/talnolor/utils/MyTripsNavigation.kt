package de.talnolor.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.menu.navigationactions.Dashboard
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import talnolor.BaseComposeFragment
import talnolor.CommuterOverviewScreen
import talnolor.CommuterTripItem
import talnolor.ConnectionDetailsFragment
import talnolor.IndividualTripItem
import talnolor.ViewNavigation

/**
 * Opens the saved trip of a push subscription: the connection details of a saved connection, or
 * the overview of a commuter trip, on the dashboard's stack. It stands apart from the rest of
 * [MyTripsUtils] because it needs the screens it opens.
 */
fun MyTripsUtils.showConnectionDetailsForSubscription(
    activity: FragmentActivity,
    talnolorViewNavigation: ViewNavigation,
    tripId: Int,
) {
    activity.lifecycleScope.launch {
        val service = createMyTripsWithNotificationService(activity)
        // Takes only the first emitted value; an unknown trip id or an unsupported item type
        // means nothing is shown.
        val trip = service.observeTrip(tripId).firstOrNull()
        val screen: BaseComposeFragment? = when (trip) {
            is IndividualTripItem -> ConnectionDetailsFragment.Factory.create(
                activity = activity,
                connection = trip.connection,
            )
            is CommuterTripItem -> CommuterOverviewScreen().apply {
                // The commuter item travels as a JSON parcel, so the overview screen must
                // decode it with the same serializer.
                arguments = Bundle().apply {
                    putParcelable(
                        "de.talnolor.nxt.mytrip.CommuterNotificationsConnectionOverviewScreen.MYTRIPSITEM",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(trip, CommuterTripItem.serializer()))
                    )
                }
            }
            else -> null
        }

        if (screen != null) {
            talnolorViewNavigation.showScreenWithStack(
                screen,
                Dashboard,
                7
            )
        }
    }
}

/*
 * Shows a progress dialog that the user can't cancel, then loads the stored connection and builds
 * its search parameters from its first departure, last arrival and reconstruction key. With "take
 * me there", a reverse lookup of the last known position replaces the start. The parameters go to
 * a new overview screen as a JSON parcel, and the screen is pushed on the activity's navigation.
 * The dialog closes in every case, including failures and cancellation of the suspending calls.
 */
package talnolor

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import de.talnolor.model.LocationType
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import de.talnolor.utils.JsonParcel

/**
 * Opens the connection overview with the alternatives of a stored connection, found by its
 * reconstruction id: a new search between the connection's first departure and last arrival.
 */
class ConnectionAlternativesTask(
    private val activity: MainActivityBase,
    private val connectionId: String,
    private val useTakeMeThere: Boolean
) {
    suspend fun run() {
        val progressDialog = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .create()
        progressDialog.show()
        try {
            // A failed load becomes null through getOrNull, so an unknown id opens no screen and
            // only closes the dialog.
            val connection = HciConnectionDataSource(activity.applicationContext)
                .loadById(connectionId).getOrNull()
            if (connection != null) {
                // A var, because "take me there" may swap in another start through copy while the
                // destination and reconstruction key stay.
                var requestParams = ConnectionRequestParams(
                    start = connection.getDepartureLocation().location,
                    destination = connection.getArrivalLocation().location,
                    reconstructionContext = connection.reconstructionKey
                )
                // "Take me there" starts the search at the current position; without a known
                // position, or when the reverse lookup finds nothing, the connection's start stays.
                if (useTakeMeThere) {
                    val locationService = LocationServiceFactory.getLocationService(activity.applicationContext)
                    locationService.awaitLastLocation()?.point?.let {
                        val location = ReverseLookup.reverseLookup(
                            activity.applicationContext, it, LocationType.COORDINATE, null)
                        // Only a lookup result that is a Location replaces the start; any other
                        // result keeps the connection's own departure.
                        if (location is de.talnolor.model.Location) {
                            requestParams = requestParams.copy(start = location)
                        }
                    }
                }
                val screen = ConnectionOverviewFragment()
                screen.arguments = Bundle().apply {
                    putParcelable(
                        "requestParams",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParams.serializer()))
                    )
                    // The overview opens with no sort type and with its connections grouped.
                    putString("de.talnolor.planner.overview.sortType", null)
                    putBoolean("de.talnolor.planner.overview.is_grouped", true)
                }
                val navigation = activity.navigation
                prepareScreenNavigation(navigation)
                (navigation as BackstackScreenNavigation).showScreen(screen, 7)
            }
        } finally {
            // In finally so that the dialog, which can't be cancelled, never stays open.
            progressDialog.dismiss()
        }
    }
}

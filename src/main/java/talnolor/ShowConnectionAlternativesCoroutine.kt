/*
 * Opens the connection overview for a stored connection. It loads the connection by requestId and
 * builds ConnectionRequestParams from its floor info and reconstruction key. It can replace the
 * start with the current position found by reverse lookup. It then serializes the params into the
 * fragment's arguments and pushes the fragment onto the screen navigation stack.
 */
package talnolor

import android.os.Bundle
import de.talnolor.model.Connection
import de.talnolor.model.LocationType
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.getLastLocation
import de.talnolor.utils.JsonParcel

suspend fun NavigableFragment.showConnectionAlternatives(requestId: String?, useLocation: Boolean) {
    val connectionRequester = HciConnectionDataSource(applicationContext)
    // A failed load or a null result ends the function here, with no navigation.
    val conn: Connection = connectionRequester.loadById(requestId).getOrNull() ?: return
    val searchType = ConnectionSearchType.NORMAL
    val reconstructionKey = conn.reconstructionKey

    var requestParams = ConnectionRequestParams(
        conn.departureLocation.floorInfo,
        conn.arrivalLocation.floorInfo,
        null,
        false,
        null,
        0,
        reconstructionKey,
        null
    )
    if (useLocation) {
        val locationService = LocationServiceFactory.getLocationService(applicationContext)
        // If there is no last location, or reverse lookup returns null, the params keep the start
        // they were built with.
        locationService.getLastLocation()?.point?.let {
            val location = reverseLookup(applicationContext, it, LocationType.COORDINATE, null)
            if (location != null) {
                requestParams = requestParams.copy(start = location)
            }
        }
    }
    val overviewFragment = ConnectionOverviewFragment()
    overviewFragment.arguments = Bundle().apply {
        putParcelable(
            "requestParams",
            JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParams.serializer()))
        )
        putString("de.talnolor.planner.overview.sortType", null)
        putBoolean("de.talnolor.planner.overview.is_grouped", true)
    }
    // Navigation is prepared before showStack. The cast throws if screenNavigation is not an
    // AppScreenNavigation.
    prepareScreenNavigation(screenNavigation)
    (screenNavigation as AppScreenNavigation).showStack(overviewFragment, 7)
}

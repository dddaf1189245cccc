/*
 * Handles the location search's fragment result: it reads the search metadata and the chosen
 * location from the bundle, then passes them to the station search together with the host
 * activity, a navigator and the shared view model.
 */
package talnolor

import kotlin.Unit

import android.os.Bundle
import androidx.core.os.BundleCompat
import de.talnolor.utils.getLocation

/**
 * Opens the location picked in the location search, unless the search was cancelled.
 */
class LocationSearchResultListener(
    val stationSearch: DashboardStationSearch,
    val fragment: EventHost
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // This may be null, and then autoSubmit and listener are passed on as null.
        val stationSearchResult = BundleCompat.getSerializable(
            result,
            "LocationSearch.ResultId",
            DashboardStationSearch.StationSearchResult::class.java
        )
        // A missing result_cancelled flag counts as not cancelled.
        if (result.getBoolean("result_cancelled", false)) {
            return
        }
        val location = result.getLocation("LocationSearch.ResultLocation")
        // A result without a location opens nothing.
        if (location != null) {
            val requireActivity = fragment.requireActivity()
            val provideTalnolorViewNavigation = ViaRequestNavigator.of(fragment)
            stationSearch.openLocation(
                requireActivity,
                provideTalnolorViewNavigation,
                location,
                fragment.fragmentSharedViewModel(),
                stationSearchResult?.autoSubmit,
                stationSearchResult?.listener
            )
        }
    }
}

package talnolor

import kotlin.Unit

import android.os.Bundle
import de.talnolor.utils.getLocation

/**
 * Opens the location picked in the location search, unless the search was cancelled.
 */
class LocationSearchResultListener(
    val stationSearch: DashboardStationSearch,
    val fragment: BaseFragment2
) : (String, Bundle) -> Unit {

    /**
     * Resolves the location only when the search was not cancelled and carried a location;
     * otherwise nothing opens.
     */
    override fun invoke(requestKey: String, result: Bundle) {
        // Read before the cancel check; it may be null, in which case autoSubmit and listener are
        // passed as null.
        val stationSearchResult = BundleHelper.getParcelable(
            result,
            "LocationSearch.ResultId",
            DashboardStationSearch.StationSearchResult::class.java
        )
        if (result.getBoolean("result_cancelled", false)) {
            return
        }
        val location = result.getLocation("LocationSearch.ResultLocation")
        if (location != null) {
            val requireActivity = fragment.requireActivity()
            // Activity and navigation are taken from the fragment at result time, so the fragment
            // must still be attached.
            val provideTalnolorViewNavigation = ViaRequestNavigator.of(fragment)
            stationSearch.openLocation(
                requireActivity,
                provideTalnolorViewNavigation,
                location,
                LocationSearchHelper.getSearchOptions(fragment),
                stationSearchResult?.autoSubmit,
                stationSearchResult?.listener
            )
        }
    }
}

/*
 * Opens station-related screens from the dashboard. openLocation sends a map navigation with a
 * single station-select flyout behaviour under the "nxt_dashboard" stack. openStationSearch opens
 * a location search fragment that shows stations only, and passes it a serializable result target
 * as a fragment argument. openStationSearch depends on hostFragment being set first; it silently
 * does nothing otherwise.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.model.Location
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlinx.datetime.LocalDateTime

class DashboardStationSearch {
  /**
   * Held weakly so this object does not keep the host alive; until it is set, or once it is
   * cleared, openStationSearch returns without doing anything.
   */
  var hostFragment: WeakReference<EventHost?> = WeakReference<EventHost?>(null)

  fun openLocation(
        activity: FragmentActivity,
        talnolorViewNavigation: ViewNavigation,
        location: Location,
        dataLoader: DataLoader?,
        ignoreWaypoints: Boolean? = null,
        updates: LocalDateTime? = null
    ) {
        openMapNavigation(
            activity = activity,
            talnolorViewNavigation = talnolorViewNavigation,
            dataLoader = dataLoader,
            overrideStack = "nxt_dashboard",
            behaviours = listOf(MapBehaviour.SelectStationFlyout(relStart = location, ignoreWaypoints = ignoreWaypoints, updates = updates))
        )
    }

    /**
     * Quietly returns if the host is gone, if its activity is not a ViewNavigationHost, or if that
     * host provides no source.
     */
    fun openStationSearch(station: String?, searchWithInitialText: Boolean, updates: LocalDateTime?) {
        val baseFragment2 = hostFragment.get() ?: return
        val talnolorViewNavigation = (baseFragment2.activity as? ViewNavigationHost)?.provideSource() ?: return
        val stationSearchResult = StationSearchResult(updates, searchWithInitialText)
        val fragment = LocationSearchFragment3()
        val args = Bundle().apply {
            putString("initialText", station)
            putBoolean("searchWithInitialText", true)
            putBoolean("stationsOnly", true)
            // Stored as Serializable so it can travel in the fragment's argument Bundle; it wraps
            // the StationSearchResult together with a fixed tag string.
            putSerializable(
                "LocationSearch.LocationResult", LocationResultTarget(
                    0,
                    stationSearchResult,
                    "dashboard_station_search"
                )
            )
        }
        fragment.setArguments(args)
        talnolorViewNavigation.showScreen(
            fragment,
            7
        )
    }

    /**
     * The fixed serialVersionUID keeps instances restored from saved arguments readable as long as
     * the class shape stays compatible.
     */
    class StationSearchResult(val listener: LocalDateTime?, val autoSubmit: Boolean) : Serializable {
    private companion object {
      const val serialVersionUID = 4096L
    }
  }
}

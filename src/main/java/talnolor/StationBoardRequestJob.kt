/*
 * Handles a station board request described by parsed query parameters. It navigates, then waits
 * until a current screen fragment exists. When that screen is an EventHost, it attaches a
 * DashboardStationSearch to it and either opens the location resolved by handleOther or opens the
 * station search with the input text. In both paths a boardType of "arr" passes departure as
 * false, and any other or missing value passes true; the date and time come from parseDateTime.
 */
package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.android.UriParserProvider
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class StationBoardRequestJob(private val host: UriParserProvider, private val params: LinkedHashMap<String, Any?>) {

    suspend fun run() {
        host.viewNavigation.navigate(NavigationRequests.create())
        val viewNavigation = host.viewNavigation
        viewNavigation.executePendingNavigation()
        val activity = host.activity
        // Waits until the navigation has a current screen
        val current = suspendCancellableCoroutine<Fragment> { continuation ->
            activity.supportFragmentManager.executePendingTransactions()
            val screen = viewNavigation.currentScreen()
            if (screen != null) {
                continuation.resume(screen)
            } else {
                // Otherwise a fragment callback resumes the coroutine later, and it is
                // unregistered if the coroutine is cancelled.
                val callback = FragmentCallback(continuation)
                activity.supportFragmentManager.e0(callback)
                continuation.invokeOnCancellation(
                    FragmentCallbackRemover(activity, callback),
                )
            }
        }
        // Any other screen type ends the job without opening anything.
        if (current !is EventHost) {
            return
        }

        val dashboardStationSearch = DashboardStationSearch()
        dashboardStationSearch.hostFragment = WeakReference(current)
        current.setFragmentResultListener("dashboard_station_search", LocationSearchResultListener(dashboardStationSearch, current))

        val location = host.handleOther(params)
        val queryParams = params
        if (location != null) {
            dashboardStationSearch.openLocation(
                host.activity,
                host.viewNavigation,
                location,
                ActivityProviders.of(host.activity),
                queryParams["boardType"] != "arr",
                UriParserProvider.parseDateTime(queryParams),
            )
        } else {
            val input = queryParams["input"] as String?
            val isDeparture = queryParams["boardType"] != "arr"
            dashboardStationSearch.openStationSearch(input, isDeparture, UriParserProvider.parseDateTime(queryParams))
        }
    }
}

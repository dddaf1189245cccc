/*
 * Each emission derives a navigation point from the dashboard screen and opens map navigation from
 * its hosting activity.
 */
package talnolor

class DashboardNavigationObserver(val fragment: DashboardScreen) : ValueObserver<Unit> {

    override fun onChanged(value: Unit) {
        val navPoint = NavigationHelper.provideTalnolorViewNavigation(fragment);
        MapNavigationHelper.openMapNavigationWithDefaults(112, fragment.requireActivity(), navPoint, null, null, "nxt_dashboard", null);
    }
}

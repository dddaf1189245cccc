/*
 * Supplies a homescreen map view model with my-location shown, but only while the dashboard view
 * model's showMap is set; otherwise null.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapViewModelProvider(val screen: DashboardScreen) : () -> MapViewModel? {
    override fun invoke(): MapViewModel? {
        return if ((screen.dashboardViewModel.showMap)) MapViewModel.create(screen, haf.MapFragment.createArgumentsWithDefaults(configurationKey = "homescreen", myLocationInMapConfig = true)) else null
    }
}

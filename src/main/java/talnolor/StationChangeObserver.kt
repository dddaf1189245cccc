/*
 * Opens the Station wrapped in each changed AnchorValue on the dashboard listener.
 */
package talnolor

import de.talnolor.model.Station

class StationChangeObserver(private val listener: DashboardScreen) : ValueObserver {

    override fun onChanged(value: Any?) {
        val station = (value as AnchorValue).value as Station
        listener.openStation(station, 0)
    }

}

/*
 * Passes each observed station and integer pair to dashboardScreen.openStation, with the station
 * first.
 */
package talnolor

import de.talnolor.model.Station

class ChangeListener3(@JvmField val dashboardScreen: DashboardScreen) : ValueObserver<ValuePair<Station, Int>> {

    override fun onChanged(pair: ValuePair<Station, Int>) {
        val station = pair.first
        dashboardScreen.openStation(station, pair.second)
    }
}

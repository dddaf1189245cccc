/*
 * Passes a location picked on the map to the StationSetter, adding 300 to the selection mode.
 */
package de.talnolor.map.viewmodel

import de.talnolor.model.Location
import talnolor.StationSetter

class StationSetterAdapter(private val stationSetter: StationSetter) :
    MapViewModel.OnLocationSelectListener {

    override fun onLocationSelected(location: Location, mode: Int) {
        stationSetter.setStation(location, 300 + mode)
    }
}

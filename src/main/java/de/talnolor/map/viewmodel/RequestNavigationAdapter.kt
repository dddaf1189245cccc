package de.talnolor.map.viewmodel

import de.talnolor.model.Location
import haf.RequestNavigator

/**
 * Hands a location picked on the map to a [RequestNavigator], with the mode as request type.
 */
class RequestNavigationAdapter(private val navigator: RequestNavigator) :
    MapViewModel.OnLocationSelectListener {

    override fun onLocationSelected(location: Location, mode: Int) {
        navigator.navigate(location, mode)
    }
}

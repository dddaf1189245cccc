package talnolor

import de.talnolor.map.viewmodel.MapViewModel

/**
 * Ties the expanding map's fragment to the view model the request screen drives it with.
 */
class MapController(val mapFragment: MapFragment, val mapViewModel: MapViewModel)

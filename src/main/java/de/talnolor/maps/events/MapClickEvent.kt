package de.talnolor.maps.events

import de.talnolor.model.GeoPoint

/**
 * Event that a click on the map was done.
 */
class MapClickEvent @JvmOverloads constructor(geoPoint: GeoPoint, val isLong: Boolean = false) : GeoEvent(geoPoint)

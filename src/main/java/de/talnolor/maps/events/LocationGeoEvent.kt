package de.talnolor.maps.events

import de.talnolor.maps.LocationParams
import de.talnolor.model.Location2
import de.talnolor.model.GeoPoint

/**
 * Event for a [Location2] on the map.
 * @param location: The Location2 of this event.
 * @param locationParams: additional parameters for the [Location2].
 */
class LocationGeoEvent(val location: Location2, val locationParams: LocationParams) : GeoEvent(location.geoPoint
        ?: GeoPoint(0, 0))

package de.talnolor.maps.events

import de.talnolor.maps.LocationParams
import de.talnolor.model.Location
import de.talnolor.model.GeoPoint

/**
 * Event for a [Location] on the map.
 * @param location: The Location of this event.
 * @param locationParams: additional parameters for the [Location].
 */
class LocationGeoEvent(val location: Location, val locationParams: LocationParams) : GeoEvent(location.geoPoint
        ?: GeoPoint(0, 0))

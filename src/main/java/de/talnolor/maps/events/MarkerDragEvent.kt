package de.talnolor.maps.events

import de.talnolor.model.GeoPoint

/**
 * Event that a marker was dragged around on the map.
 */
class MarkerDragEvent(geoPoint: GeoPoint) : GeoEvent(geoPoint)

package talnolor

import de.talnolor.model.Location

/**
 * A search area around a location: [a] is the centre (its position and accuracy are sent), [b]
 * the radius in metres; 0 keeps the request's default radius and -1 sends only the centre.
 */
data class LocationGeoPosSearchAreaRing(val a: Location, val b: Int) : LocationGeoPosSearchArea

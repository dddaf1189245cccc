/*
 * Forwards every GeoEvent it observes to the map fragment's onGeoEvent handler.
 */
package talnolor

import de.talnolor.maps.events.GeoEvent

class GeoEventListener(@JvmField val mapFragment: MapFragment) : ValueObserver<GeoEvent> {

    override fun onChanged(it: GeoEvent) {
        mapFragment.onGeoEvent(it)
    }
}

package talnolor

import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.flyout.Flyout

/**
 * Passes the map's popup events of the request screen's map on to its view model, unless an open
 * flyout shows content that can't expand.
 */
class MapEventObserver(private val fragment: MapFragment) : Observer<GeoEvent> {

    override fun onChanged(value: GeoEvent) {
        val flyout = fragment.flyout
        // The event is forwarded when the flyout is closed, or when its content may expand or is
        // absent (null counts as allowed).
        if (flyout?.state == Flyout.FlyoutState.CLOSED || flyout?.activeProvider?.isExpandable != false) {
            fragment.mapViewModel.geoEventLiveData.postEventValue(value)
        }
    }
}

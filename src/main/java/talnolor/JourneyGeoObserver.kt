/*
 * Forwards each observed journey geo event to the map view model's geo event LiveData through
 * postEventValue.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.maps.events.JourneyGeoEvent

class JourneyGeoObserver(private val fragment: MapFragment) : Observer<JourneyGeoEvent> {
    override fun onChanged(value: JourneyGeoEvent) {
        fragment.mapViewModel.geoEventLiveData.postEventValue(value)
    }
}

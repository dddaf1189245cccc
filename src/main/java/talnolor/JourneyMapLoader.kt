package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Journey

/**
 * Uses a MapViewModel to load a given journey on the map
 */
class JourneyMapLoader(private val journey: Journey?, private val mapModel: MapViewModel, private val fragment: Fragment) {
    /**
     * Does nothing when the journey is null. Otherwise it waits for the map data and then fits the
     * route bounds to it, so it needs the fragment to be attached.
     */
    suspend fun load() {
        journey?.let { journey ->
            val mapData = mapModel.addToMapAsync(fragment.requireContext(), journey).await()
            mapModel.setRouteBounds(mapData)
        }
    }
}

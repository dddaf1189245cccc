package talnolor

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Shows a booking's service area on the map: the locations that the service area's query finds in
 * the map's visible area, searched again for each new visible area.
 */
class TrackingSession(val context: Context, private val serviceArea: String) {

    fun addTo(mapViewModel: MapViewModel) {
        // Runs in the view model's scope, so it ends with the map's view model.
        mapViewModel.viewModelScope.launch {
            mapViewModel.boundingBox.asFlow().filterNotNull().collectLatest { area ->
                val found = LocationRepositoryProvider.getRepository(context).locationGeoPosQuerySearch(
                    serviceArea, MAX_LOCATIONS, LocationGeoPosSearchAreaBoundingBox(area.lowerLeft, area.upperRight)
                ).getOrNull()
                // A failed search leaves the service area shown as it was.
                found?.let { locations -> mapViewModel.locations.value = locations.map { LocationParams(it, 0, LocationParamsType.NORMAL) } }
            }
        }
    }

    private companion object {
        const val MAX_LOCATIONS = 100
    }
}

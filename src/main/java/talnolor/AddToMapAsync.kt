/*
 * Creates map data for one key and source through the map view model. While the calling scope is
 * still active, it also adds the data and its request to the view model's map data objects.
 */
package talnolor

import android.content.Context

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class AddToMapAsync(private val key: Any?, private val mapDataSource: MapDataSource, private val mapViewModel: MapViewModel, private val context: Context) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): MapData? {
        val request = MapRequest(key, mapDataSource)
        val data: MapData? = mapViewModel.createMapData(request, context)
        if (data != null) {
            // Prüfen, ob die CoroutineScope aktiv ist
            if (coroutineScope.isActive) {
                // update reads the current set and writes the set with the new holder in one step.
                mapViewModel._mapDataObjects.update { currentSet ->
                    currentSet + MapDataHolder(request, data)
                }
            }
            // The data is returned even when the scope was no longer active and nothing was added.
            return data
        }
        return null
    }

}

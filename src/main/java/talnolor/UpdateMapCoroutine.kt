/*
 * Creates map data for a key and config, then replaces the layer's entry in the view model's
 * shared set of map objects. A null result leaves the set unchanged.
 */
package talnolor

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData

class UpdateMapCoroutine(
    private val key: Any?,
    private val viewConfig: MapDataSource,
    private val viewModel: MapViewModel,
    private val context: Context,
    private val callback: (MapData) -> MapData,
    private val layerId: Any?
) {
    suspend operator fun invoke() {
        val mapDataKey = MapDataKey(key, viewConfig)
        val mapData = viewModel.createMapData(mapDataKey, context)
        if (mapData != null) {
            val flow = viewModel._mapDataObjects
            var currentSet: Set<MapDataObject>
            // Lock-free update: it drops objects whose key id equals layerId, adds the new one,
            // and retries if another writer changed the set in the meantime. The callback runs
            // again on each retry.
            do {
                currentSet = flow.value
                val newSet = currentSet
                    .filter { it.key.id != layerId }
                    .toSet()
                    .plus(MapDataObject(mapDataKey, callback.invoke(mapData)))
            } while (!flow.compareAndSet(currentSet, newSet))
        }
    }

}

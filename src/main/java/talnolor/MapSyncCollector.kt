/*
 * Keeps the view model's mobility map data in step with a stream of filter values while the
 * lifecycle host is started. Each value is written into a copy of the current data and posted on
 * the UI thread. The map data provider is then refreshed, but only once bearing and default bounds
 * are known.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread

class MapSyncCollector(
    private val lifecycleOwner: LifecycleHost,
    private val flow: ValueStream,
    private val model: MapViewModel
) {
    // Pushes each filter selection into the map data while the owner is started
    suspend fun collect() {
        lifecycleOwner.repeatWhileInState(HostLifecycle.State.STARTED) {
            flow.collectLatestValues { option ->
                val mobilityMapData = model.getMobilityMapDataState().getValue()
                // With no current map data, the copy is null and null is posted.
                val mobilityMapData2 = if (mobilityMapData != null) mobilityMapData.copy(geoFeatureFilterValues = option) else null
                postValueOnUiThread(model.getMobilityMapDataState(), mobilityMapData2)
                val bearing = model.getBearingLiveData().getValue()
                val bounds = model.getDefaultRectLiveData().getValue()
                if (mobilityMapData2 != null && bearing != null && bounds != null) {
                    // The bearing is cut down to an Int, so 359.7 becomes 359.
                    model.getMapDataProvider().update(mobilityMapData2, bearing.toFloat().toInt(), bounds)
                }
            }
        }
    }
}

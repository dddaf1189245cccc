/*
 * Copies filter option values from a flow into the map view model while the lifecycle owner is at
 * least STARTED. repeatOnLifecycle starts a fresh collector each time the owner reaches STARTED
 * and cancels it when the owner drops below. Each emitted value goes through its own
 * MapOptionValuesUpdater into the mobility map data state.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.model.FilterOptions

class MapFilterSyncCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any>,
    private val mapViewModel: MapViewModel
) {
    suspend fun run() {
        this.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MapFilterOptionCollector(this@MapFilterSyncCoroutine.flow, this@MapFilterSyncCoroutine.mapViewModel).run()
        }
    }

    class MapFilterOptionCollector(private val flow: Flow<Any>, private val mapViewModel: MapViewModel) {

        suspend fun run() {
            this.flow.collectValues {
                // Each value is cast to OptionValues, so an emission of any other type throws
                // ClassCastException inside the collector.
                MapOptionValuesUpdater(this.mapViewModel).update(it as FilterOptions.OptionValues)
            }
        }

    }

    // Writes the collected option values into the map view model's data state
    class MapOptionValuesUpdater(private val model: MapViewModel) {

        fun update(optionValues: FilterOptions.OptionValues) {
            // copy replaces only locGeoPosFilterValues and keeps the other fields; if the current
            // value is null, null is what gets posted.
            this.model.mobilityMapDataState.postValueOnUiThread(
                model.mobilityMapDataState.value?.copy(
                    locGeoPosFilterValues = optionValues
                )
            )

        }
    }
}

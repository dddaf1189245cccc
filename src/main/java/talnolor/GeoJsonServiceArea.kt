/*
 * Ties a query to a map view model: attach launches a coroutine in the view model's scope that
 * collects the bounding-box flow through a GeoJSON collector built with a Location made from the
 * query. Lists reaching the innermost collector start another coroutine that hands them to
 * ServiceAreaEmitter2.
 */
package talnolor

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GeoJsonServiceArea(
    private val context: Context,
    private val query: String
) {
    /**
     * Overwritten by each attach call.
     */
    private var job: Job? = null

    fun attach(mapViewModel: MapViewModel) {
        // The query fills both of the first two Location fields.
        val loc = Location(query, query, null, null, null)
        val vmScope = ViewModelScopes.getViewModelScope(mapViewModel)
        job = vmScope.launch {
            ServiceAreaAttachJob(mapViewModel, this@GeoJsonServiceArea, loc).run()
        }
    }


    private class ServiceAreaAttachJob(
        private val mapViewModel: MapViewModel,
        private val geoJsonServiceArea: GeoJsonServiceArea,
        private val loc: Location
    ) {

        suspend fun run() {
            mapViewModel.boundingBox.asFlow().collect(
                ServiceAreaGeoJsonCollector(
                    FlowOperators.ForwardingCollector(ServiceAreaCollector(mapViewModel)),
                    geoJsonServiceArea,
                    loc
                )
            )
        }

        private class ServiceAreaCollector(
            private val mapViewModel: MapViewModel
        ) : FlowCollector<Any?> {

            @Suppress("UNCHECKED_CAST")
            override suspend fun emit(value: Any?) {
                // Each value arriving here must be a list of GeoJSON layer contents, or the cast
                // throws.
                val list = value as List<MapLayerGeoJsonContent>
                ViewModelScopes.getViewModelScope(mapViewModel).launch(
                    block = ServiceAreaEmitter2(mapViewModel, list, null)
                )
            }

        }
    }
}

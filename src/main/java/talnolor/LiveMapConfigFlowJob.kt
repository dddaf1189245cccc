/*
 * Collects the map state's upstream flow into the filter view model; the Nothing return means only
 * cancellation ends it.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class LiveMapConfigFlowJob(private val mapViewModel: MapViewModel, private val filterViewModel: LiveMapFilterViewModel) {
    suspend fun run(): Nothing {
        mapViewModel.mapStateFlow.upstream.collect(LiveMapConfigCollector(filterViewModel))
    }
}

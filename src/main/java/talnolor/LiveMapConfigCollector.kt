/*
 * Copies the live configuration of every emitted MapConfiguration into the filter view model's
 * origin, so the latest emission wins.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration
import kotlinx.coroutines.flow.FlowCollector

class LiveMapConfigCollector(private val filterViewModel: LiveMapFilterViewModel) : FlowCollector<MapConfiguration> {
    override suspend fun emit(value: MapConfiguration) {
        filterViewModel.origin = value.liveMapConfiguration
    }
}

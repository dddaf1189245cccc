package talnolor

import de.talnolor.model.NetworkMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the network maps whose tags contain the filter key; a null list is passed on as null.
 */
class FilteredNetworkMaps(
    private val flow: Flow<List<NetworkMap>?>,
    private val filterKey: String
) : Flow<List<NetworkMap>?> {
    override suspend fun collect(collector: FlowCollector<List<NetworkMap>?>) {
        flow.collect(object : FlowCollector<List<NetworkMap>?> {
            override suspend fun emit(value: List<NetworkMap>?) {
                // Only maps whose tag list holds the key exactly are kept, so an empty list stays
                // empty and null stays null.
                collector.emit(value?.filter { it.tags.contains(filterKey) })
            }
        })
    }
}

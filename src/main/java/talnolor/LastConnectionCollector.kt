package talnolor

import de.talnolor.model.Connection
import kotlinx.coroutines.flow.FlowCollector

class LastConnectionCollector(private val collector: FlowCollector<MapDataHolder?>) :
    FlowCollector<Set<MapDataHolder>> {
    override suspend fun emit(value: Set<MapDataHolder>) {
        // Emits the last entry whose value is a connection, or null
        var lastEntry: MapDataHolder? = null
        // Walks the whole set so the last match wins, following set iteration order.
        value.forEach {
            if (it.key.origin is Connection) {
                lastEntry = it
            }
        }
        // Emits null when no entry holds a connection, including an empty set.
        collector.emit(lastEntry)
    }
}

/*
 * Forwards the ServerInfo properties of each upstream value downstream, and emits an empty map
 * when the value or its properties are null.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlinx.coroutines.flow.FlowCollector

class ConfigMapCollector<T>(val collector: FlowCollector<Map<String, String>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val properties = (value as ServerInfo?)?.properties ?: emptyMap()

        collector.emit(properties)
    }
}

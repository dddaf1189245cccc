package talnolor

import de.talnolor.model.ServerInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * flow that emits the configuration of [de.talnolor.model.ServerInfo] of the upstream.
 */
class ConfigMapFlow(val source: Flow<ServerInfo>) : Flow<Map<String, String>> {
    /**
     * Each upstream server info is mapped to its properties map before being emitted.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        source.collect(ConfigMapCollector(collector))
    }
}

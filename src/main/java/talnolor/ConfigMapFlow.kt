package talnolor

/**
 * flow that emits the configuration of [de.talnolor.model.ServerInfo] of the upstream.
 */
class ConfigMapFlow(val source: ServerInfoFlow) : Flow2<Map<String, String>> {
    /**
     * Each upstream server info is mapped to its properties map before being emitted.
     */
    override suspend fun collect(collector: FlowCollector2<Map<String, String>>) {
        source.collect(ConfigMapCollector(collector))
    }
}

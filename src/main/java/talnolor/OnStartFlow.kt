package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Emits everything from the start action first, then everything from upstream, to the same
 * collector.
 */
class OnStartFlow<T>(val upstream: Flow<T>, private val action: suspend FlowCollector<T>.() -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The start action runs on a checked collector that is released before the upstream is collected
        flow<T> { action() }.collect(collector)
        upstream.collect(collector)
    }
}

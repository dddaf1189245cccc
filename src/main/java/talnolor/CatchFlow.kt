/*
 * Collects the upstream into the given collector through catchImpl. If catchImpl returns a
 * throwable, the handler runs with that throwable and with the collector as its receiver.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class CatchFlow<out T>(
    val upstream: Flow<T>,
    val handler: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val e = upstream.catchImpl(collector)
        if (e != null) {
            handler(collector, e)
        }
    }
}

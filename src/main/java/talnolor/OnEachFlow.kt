/*
 * A flow that runs the action on every upstream value and then passes it downstream, by collecting
 * the upstream through an OnEachCollector.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(
    val upstream: Flow<T>,
    val action: suspend (T) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        return upstream.collect(
            OnEachCollector(
                collector,
                action
            )
        )
    }
}

/*
 * Collects by wrapping the collector with the current coroutine context and running this flow's
 * block, which requires the flow to be a ProducerBuilder; the adapter is released even on failure.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class FlowBase<T> : Flow<T> {
	final override suspend fun collect(collector: FlowCollector<T>) {
		val e = SuspendingCollectorAdapter(collector, currentCoroutineContext())
		try {
			(this as ProducerBuilder<T>).block(e)
		} finally {
			e.releaseIntercepted()
		}
	}
}

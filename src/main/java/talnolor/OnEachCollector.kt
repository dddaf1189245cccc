/*
 * Wraps a collector so that the action runs on each value before the value is forwarded.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

class OnEachCollector<T>(
    val collector: FlowCollector<T>,
    val action: suspend (T) -> Unit
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        action.invoke(value)
        collector.emit(value)
    }
}

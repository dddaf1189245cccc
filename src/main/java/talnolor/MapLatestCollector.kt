/*
 * Applies the suspending transform to each value and emits the result into the given collector.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

internal class MapLatestCollector(
    private val transform: suspend (Any?) -> Any?
) {

    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val mapped = transform.invoke(value)
        collector.emit(mapped)
    }
}

/*
 * Passes upstream values on but skips any value equal to the last one emitted, so 1, 1, 2, 1
 * yields 1, 2, 1.
 */
package talnolor

class DistinctFlowImpl<T>(@JvmField val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // NULL marks that nothing has been emitted yet, so the first value always passes.
        var previousState: Any? = NULL
        upstream.collect { value ->
            if (previousState === NULL || previousState != value) {
                previousState = value
                collector.emit(value)
            }
        }
    }
}

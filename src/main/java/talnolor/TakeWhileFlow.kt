package talnolor

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.coroutineContext

/**
 * Emits the values of [source] while [predicate] holds.
 */
class TakeWhileFlow<T>(
    private val source: Flow2<T>,
    private val predicate: suspend T?.() -> Boolean
) : Flow2<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        @Suppress("UNCHECKED_CAST")
        val takeWhileCollector = TakeWhileCollector(
            predicate as suspend Any?.() -> Boolean,
            collector as FlowCollector<Any?>
        )
        try {
            source.collect(takeWhileCollector)
        } catch (e: AbortFlowException) {
            // Only an abort raised by this collector ends the flow quietly
            if (e.owner !== takeWhileCollector) throw e
            // If the coroutine was cancelled meanwhile, this throws instead of returning normally.
            coroutineContext.ensureActive()
        }
    }
}

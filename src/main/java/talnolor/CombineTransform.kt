package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

/**
 * Wendet die Transformation auf die fünf zuletzt ausgegebenen Werte an und gibt das Ergebnis weiter.
 */
class CombineTransform<T1, T2, T3, T4, T5, R>(
    private val transform: suspend (T1, T2, T3, T4, T5) -> R,
) : suspend (FlowCollector<R>, Array<Any?>) -> Unit {
    /**
     * The casts are unchecked. values must hold five entries whose order matches T1 to T5.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<R>, values: Array<Any?>) {
        // The transform runs only after every flow has emitted at least once.
        val result = transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5
        )
        // Each combined result is emitted once.
        collector.emit(result)
    }
}

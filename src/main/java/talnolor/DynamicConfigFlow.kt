package talnolor

import de.talnolor.model.ServerInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the values of [source] with [transform]; a `null` value is passed on as `null`.
 *
 * @param T type of the mapped value
 * @param source flow of published server info
 * @param transform map logic
 */
class DynamicConfigFlow<out T>(
    val source: Flow<ServerInfo?>,
    val transform: (value: ServerInfo) -> T?
) : Flow<T?> {
    /**
     * Each collection wraps the downstream collector, so every collector gets its own mapping.
     */
    override suspend fun collect(collector: FlowCollector<T?>) {
        source.collect(/* collector = */ MappingCollector(
                collector = collector,
                transform = transform
            ))
    }

    class MappingCollector<T>(
        val collector: FlowCollector<T?>,
        val transform: (value: ServerInfo) -> T?
    ) : FlowCollector<ServerInfo?> {

        /**
         * A null server info is passed on as null without calling transform, and transform may
         * also return null.
         */
        override suspend fun emit(value: ServerInfo?) {
            collector.emit(
                value = value?.let {
                    transform(it)
                }
            )
        }
    }
}

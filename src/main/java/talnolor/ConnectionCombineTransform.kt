/*
 * Emits the first initial sort type that any latest result's data gives for the selector's group,
 * or null if none gives one.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

class ConnectionCombineTransform(
    private val transform: ConnectionSelector
) {
    suspend fun transform(collector: FlowCollector<ConnectionSortType?>, values: Array<ConnectionSelector.RequestResult>) {
        collector.emit(
            values.firstNotNullOfOrNull {
                it.result.data?.getGroupInitialSortType(transform.groupConfiguration.id)
            }
        )
    }
}

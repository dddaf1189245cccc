package talnolor

import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.flow.FlowCollector

class ConnectionCombineTransform(
    private val transform: ConnectionSelector
) {
    /**
     * Emits null when no result yields a sort type for the configured group; earlier flows win.
     */
    suspend fun transform(collector: FlowCollector<SortType?>, values: Array<RequestResult<TripSearchResult>>) {
        collector.emit(
            values.firstNotNullOfOrNull {
                it.value?.getGroupInitialSortType(transform.groupConfiguration.id)
            }
        )
    }
}

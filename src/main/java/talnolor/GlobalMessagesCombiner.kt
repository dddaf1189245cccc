/*
 * A flow combine step that treats the latest values as ResultHolders. It collects their
 * TripSearchResult data into a ChildMessageHolder and emits it downstream.
 */
package talnolor

import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.flow.FlowCollector

class GlobalMessagesCombiner : FlowCombiner {
    override suspend fun combine(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val childMessageHolder = ConnectionOverviewViewModel.ChildMessageHolder(
            (values as Array<ResultHolder>).mapNotNull {
                it.data as TripSearchResult?
            },
        )
        collector.emit(childMessageHolder)
    }
}

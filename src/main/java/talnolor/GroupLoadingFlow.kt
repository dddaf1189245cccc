/*
 * Maps each connection-overview state to its group-loading flag, one emission per upstream state.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class GroupLoadingFlow(
    private val source: ConnectionOverviewFlow<ConnectionOverviewState>
) : Flow<Boolean?> {
    public override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Repeated flags are emitted again, with no filtering by equality.
        source.collect { v ->
            collector.emit(v.isGroupLoading)
        }
    }
}

/*
 * Reduces each state of the nearby-locations flow to one status value for the screen, emitted once
 * per upstream state through an emitter that wraps the downstream collector. Null means rows exist
 * and no status is shown.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ServiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the state of the nearby locations request to the [StatusFlowState] to show, or null if there is data. */
class StatusFlowCollector(
    private val upstream: Flow<ServiceState<List<Location>>>,
    private val viewModel: DeparturesNearbyViewModel,
) : Flow<StatusFlowState?> {

    override suspend fun collect(collector: FlowCollector<StatusFlowState?>) {
        upstream.collect(StatusFlowEmitter(collector, viewModel))
    }

    private class StatusFlowEmitter(
        private val upstream: FlowCollector<StatusFlowState?>,
        private val viewModel: DeparturesNearbyViewModel,
    ) : FlowCollector<ServiceState<List<Location>>> {

        override suspend fun emit(value: ServiceState<List<Location>>) {
            // Order matters: data wins over any state, and empty data without a position reports
            // the missing position before loading or failure is checked.
            val status = when {
                !value.data.isNullOrEmpty() -> null
                // Null data fails this check, so a missing position only counts once an empty list
                // arrives.
                value.data?.isEmpty() == true && viewModel.currentPosition.value == null -> StatusFlowState.NO_CURRENT_POSITION
                value is ServiceState.Loading -> StatusFlowState.LOADING
                value is ServiceState.Failure -> {
                    value.cause.printStackTrace()
                    StatusFlowState.REQUEST_ERROR
                }
                else -> StatusFlowState.NO_DATA
            }
            upstream.emit(status)
        }
    }
}

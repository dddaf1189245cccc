/*
 * Turns a flow of nullable route details into a flow of their destinations, passing null through.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 目的地
 */
class DestinationFlow(private val d: Flow<RouteDetails?>) : Flow<OriginDestination?> {
    override suspend fun collect(collector: FlowCollector<OriginDestination?>) {
        d.collect(DestinationMapCollector(collector))
    }
}

/*
 * Forwards each route's destination downstream, and forwards a null route as null.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

class DestinationMapCollector(private val collector: FlowCollector<OriginDestination?>) : FlowCollector<RouteDetails?> {
    override suspend fun emit(value: RouteDetails?) {
        collector.emit(value?.destination)
    }
}

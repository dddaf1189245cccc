/*
 * Emits the list with outdated items removed. It then sleeps until the smallest category among
 * IndividualTripItems, prunes again and re-emits. Once no such item is left, it suspends until
 * cancelled.
 */
package talnolor

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock

class MyTripsItemsFlowCollector(
    private val repository: SimpleMyTripsService
) {
    suspend fun collect(
        collector: FlowCollector<List<TripItem>>,
        initial : List<TripItem>,
    ) {
        var items = initial
        var now = Clock.System.now()
        items = repository.removeOutdated(items, now).notOutdated
        collector.emit(items)
        while (true) {
            val maxtime =
                items.filterIsInstance<IndividualTripItem>().minOfOrNull { it.category }
                    ?: break
            val deltaN = maxtime.minus(now)
            // An instant already past gives a non-positive delay, which returns at once.
            delay(deltaN)
            now = Clock.System.now()
            items = repository.removeOutdated(items, now).notOutdated
            collector.emit(items)
        }
        awaitCancellation()
    }
}

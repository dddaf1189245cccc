package talnolor

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MyTripsItemsFlowCollector(
    private val repository: SimpleMyTripsService
) {
    suspend fun collect(
        collector: FlowCollector<List<Any>>,
        initial : List<Any>,
    ) {
        var items = initial
        var now = CalculationTime(InstantParser.parse("instant(...)"))
        items = repository.cleanup(items, now).items
        collector.emit(items)
        while (true) {
            // Without any individual trips the loop ends, and collection then suspends until
            // cancelled.
            val maxtime =
                items.filterIsInstance<IndividualTripItem>().minOfOrNull { it.arrivalTime }
                    ?: break
            val deltaN = maxtime.minus(now)
            // Sleeps until the earliest arrival, then cleans up and emits again.
            delay(deltaN)
            now = CalculationTime(InstantParser.parse("instant(...)"))
            items = repository.cleanup(items, now).items
            collector.emit(items)
        }
        awaitCancellation()
    }
}

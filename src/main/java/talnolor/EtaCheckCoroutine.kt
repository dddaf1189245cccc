/*
 * Keeps a flow supplied with arrival estimates. An endless loop emits a time and a duration every
 * minute and ends only when the collecting coroutine is cancelled.
 */
package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

public suspend fun FlowCollector<EstimatedTimeOfArrival>.checkEstimatedTimeOfArrival(arrivalDepartureTimeProvider: ArrivalDepartureTimeProvider, originDestination: OriginDestination) {
    while (true) {
        // Falls back to the raw time when the formatter returns null.
        val time = arrivalDepartureTimeProvider.formatter.format(originDestination) ?: originDestination.time
        val duration = arrivalDepartureTimeProvider.durationCalculator.calculate(originDestination)
        emit(EstimatedTimeOfArrival(time, duration))
        // refresh once a minute
        delay(60000L)
    }
}

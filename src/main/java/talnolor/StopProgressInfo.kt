package talnolor

import de.talnolor.model.Stop
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Where [stop] stands against [currentTime] while a list of [slices] is built, stop after stop;
 * the stop's times count from [referenceDate]. The order of checks matters: after the departure
 * the stop is PASSED; from the arrival through the departure it is CURRENT until the departure.
 * Otherwise, with no slice yet or a PASSED last slice, it is APPROACHING, and else FUTURE, both
 * until the arrival.
 */
fun stopProgressInfo(
    slices: List<StopSlice>,
    stop: Stop,
    referenceDate: LocalDate,
    currentTime: Instant,
): StopTiming {
    val departureInstant = referenceDate.withSlot(stop.effectiveDepartureTime).toInstant(TimeZone.currentSystemDefault())
    val arrivalInstant = referenceDate.withSlot(stop.effectiveArrivalTime).toInstant(TimeZone.currentSystemDefault())

    if (currentTime > departureInstant) {
        return StopTiming(TimingState.PASSED, null)
    }
    if (currentTime >= arrivalInstant) {
        return StopTiming(TimingState.CURRENT, departureInstant)
    }
    val lastState = slices.lastOrNull()?.timing?.currentState
    val timingState = if (lastState == null || lastState == TimingState.PASSED) {
        TimingState.APPROACHING
    } else {
        TimingState.FUTURE
    }
    return StopTiming(timingState, arrivalInstant)
}

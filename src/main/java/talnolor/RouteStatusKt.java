/*
 * Classifies a stop against the current time, using the stop's departure and arrival times on the
 * given date. After departure the stop is PASSED, with no instant; from arrival up to and
 * including departure it is CURRENT, with the departure instant. Before arrival it is APPROACHING
 * when the last route slice is missing or PASSED, and FUTURE otherwise, both with the arrival
 * instant.
 */
package talnolor;

import de.talnolor.model.Stop;
import kotlinx.datetime.TimeZone;

public final class RouteStatusKt {
    public static final StopTiming resolveStatus(RouteSliceList routeSlices, Stop stop, DateOnly2 date, Instant currentTime) {
        Object lastOrNull;
        TimingState timingState;
        Instant departureInstant = DateTimeConversions.localDateTimeToInstant(TicketCodes.withSlot(date, stop.getEffectiveDepartureTime()), ((TimeZone.Companion) null).getCurrent());
        Instant arrivalInstant = DateTimeConversions.localDateTimeToInstant(TicketCodes.withSlot(date, stop.getEffectiveArrivalTime()), ((TimeZone.Companion) null).getCurrent());

        if (currentTime.compareTo(departureInstant) > 0) {
            return new StopTiming(TimingState.PASSED, null);
        }
        if (currentTime.compareTo(arrivalInstant) >= 0) {
            return new StopTiming(TimingState.CURRENT, departureInstant);
        }
        lastOrNull = CollectionHelpers.lastOrNull(ArrayUtils2.asList(routeSlices), routeSlices);
        StopSlice stopSlice = (StopSlice) lastOrNull;
        TimingState currentState = stopSlice != null ? stopSlice.timing.currentState : null;
        if (currentState == null || currentState == TimingState.PASSED) {
            timingState = TimingState.APPROACHING;
        } else {
            timingState = TimingState.FUTURE;
        }
        return new StopTiming(timingState, arrivalInstant);
    }
}

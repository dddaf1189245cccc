/*
 * Declares schedule data operations: refresh and route lookup take continuations, while the
 * schedule and departure queries take timestamps.
 */
package talnolor;

public interface ScheduleSource {
    Object refresh(Continuation2 continuation);

    ScheduleQuery fetchSchedule(long anchorTimestamp);

    DepartureQuery getDepartures(long startTimestamp);

    Object fetchRoute(long tripId, Continuation2 nextJourneyContinuation);
}

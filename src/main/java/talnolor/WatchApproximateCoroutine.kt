/*
 * Emits the clock's current Instant, then loops on the clock's scheduler. Each pass emits again
 * once at least one duration has passed since the last emission; otherwise it sleeps for the
 * remaining time.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

import kotlin.math.abs

// emits the clock's time, then again whenever about one duration has passed
suspend fun WatchApproximateCoroutine(
    duration: Duration, clock: RouteData,
    collector: FlowCollector<Instant>
) {
    val millis = duration.toMillis()
    var lastInstant = clock.now()
    collector.emit(lastInstant)
    runOnScheduler(clock.scheduler()) {
        while (true) {
            val now = clock.now()
            val elapsed: Long = lastInstant.until(now, ChronoUnit.MILLIS)
            var sleepTime: Long = millis
            // abs means the clock moving backwards by a full duration also triggers an emission.
            if (abs(elapsed) >= millis) {
                collector.emit(now)
                lastInstant = now
            } else {
                // For example, a duration of 1000 ms with 300 ms elapsed gives a sleep of 700 ms,
                // which aims the next check at the due time.
                sleepTime = millis - elapsed
            }
            // The loop has no exit condition of its own.
            sleepFor(this, sleepTime)
        }
    }
}

/*
 * Loops on the elapsed realtime clock, feeding each mapped count to the Ticker and sleeping for
 * the mapper's delay.
 */
package talnolor

import android.os.SystemClock
import kotlinx.coroutines.delay

class CountRealtimeCollector(
    private val counter: ElapsedTimeMapper,
    private val ticker: Ticker
) {
    suspend fun collect() {
        // Publishes the count (never below zero) until the counter turns negative.
        while (true) {
            val elapsed = SystemClock.elapsedRealtime()
            val countDuration = counter.countAt(elapsed)
            val delayDuration = counter.delayFor(countDuration)

            ticker.update(if (countDuration >= 0L) countDuration else 0L)

            delay(delayDuration)

            // Checked after the delay, so a negative count publishes 0 and waits once more before
            // exiting.
            if (countDuration < 0L) return
        }
    }
}

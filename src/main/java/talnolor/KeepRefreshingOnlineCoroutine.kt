/*
 * Loops until cancelled, restarting the screen's search once AUTO_REFRESH_INTERVAL has passed
 * since the last refresh.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class KeepRefreshingOnlineCoroutine(private val screen: StationTableResultScreen) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (StationTableResultScreen.AUTO_REFRESH_INTERVAL <= 0L) return

        // A fixed minute passes before the first check.
        delay(60000L)
        while (true) {
            // For example, a last refresh at 10000, an interval of 30000 and now at 25000 give a
            // 15000 ms wait; an overdue refresh gives zero or less, and delay returns at once.
            delay(screen.lastRefreshTime + StationTableResultScreen.AUTO_REFRESH_INTERVAL - DateTimeUtils.getCurrentTimeMillis())
            // This re-checks the time because a refresh during the wait moves lastRefreshTime; it
            // skips while a refresh is running.
            if (screen.lastRefreshTime + StationTableResultScreen.AUTO_REFRESH_INTERVAL <= DateTimeUtils.getCurrentTimeMillis() && !screen.refreshing) {
                screen.refreshPending = true
                screen.facade?.startSearch()
            }
        }
    }
}

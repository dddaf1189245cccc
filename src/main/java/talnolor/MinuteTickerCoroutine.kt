/*
 * Refreshes the adapter's items on the main thread at each full minute until cancelled.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun minuteTicker(adapter: StationTableAdapter) {
    // Wait until the start of the next full minute
    delay(
        60000L - (DateTimeUtils.getCurrentTimeMillis() % 60000L)
    )

    while (true) {
        withContext(Dispatchers.Main) {
            refreshItems(adapter)
        }

        // The wait is recomputed on each pass, so at 45,300 ms into a minute it waits 14,700 ms.
        delay(
            60000L - (DateTimeUtils.getCurrentTimeMillis() % 60000L)
        )
    }
}

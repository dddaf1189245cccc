package talnolor

import kotlin.coroutines.resumeWithException

// Waits out the timeout, then fails the pending pointer event wait.
internal suspend fun PointerStage<*>.pointerEventTimeout(timeoutMillis: Long) {
    // The wait is split so the last 8 ms is a separate delay, for example 100 becomes 92 then 8.
    awaitDelayNanos(timeoutMillis - 8)
    awaitDelayNanos(8)
    continuation?.resumeWithException(TimeoutException2(timeoutMillis))
}

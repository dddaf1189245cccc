/*
 * Cancellable delay helpers. A duration is rounded up to whole milliseconds and passed on as the
 * delay time. The coroutine then suspends until the context's delay executor resumes it, falling
 * back to DefaultDelayExecutor.
 */
package talnolor

import kotlin.Unit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the calling coroutine is cancelled.
 */
suspend fun yieldNow(): Nothing = suspendCancellableCoroutine<Nothing> { }

suspend fun awaitDelayNanos(time: Long) {
    // A zero or negative time returns at once without suspending.
    if (time <= 0L) {
        return
    }
    return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
        if (time < Long.MAX_VALUE) {
            findDelayExecutor(continuation.context).scheduleResume(time, continuation)
        }
    }
}

suspend fun delay(duration: Duration) {
    awaitDelayNanos(toDelayNanos(duration))
}

fun findDelayExecutor(context: CoroutineContext): DelayExecutor {
    val element = context[ContinuationInterceptor]
    return element as? DelayExecutor ?: DefaultDelayExecutor
}

/**
 * Rounds a positive duration up to whole milliseconds; other durations give 0.
 */
fun toDelayNanos(duration: Duration): Long = when (duration.isPositive()) {
    // For example, 1.5 ms plus 0.999999 ms gives 2.499999 ms, which becomes 2, while exactly 2 ms
    // stays 2.
    true -> duration.plus(999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    false -> 0L
}

package talnolor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Schedules the timeout of [coroutine] and starts [block] in it.
 */
fun <U, T : U> runWithTimeout(
    coroutine: ixh<U, in T>,
    block: suspend CoroutineScope.() -> T,
): Any? {
    // The timeout is scheduled before the block starts, so the block's first run is covered too.
    val handle = lt3.d(coroutine.d.context).e(coroutine.e, coroutine, coroutine.c)
    pb.h(coroutine, j94(handle))
    return mgi.a(coroutine, false, coroutine, block)
}

/**
 * Runs [block] with a time limit of [ms] milliseconds and fails with [hxh] when it is exceeded.
 */
suspend fun <T> withTimeout(
    ms: Long,
    block: suspend CoroutineScope.() -> T,
): T {
    // A non-positive limit fails at once, without running the block.
    if (ms <= 0L) throw hxh("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        runWithTimeout(ixh<T, T>(ms, uCont), block)
    }
}

/**
 * Runs [block] with a time limit of [ms] milliseconds and returns `null` when it is exceeded.
 */
suspend fun <T> withTimeoutOrNull(
    ms: Long,
    block: suspend CoroutineScope.() -> T,
): T? {
    // A non-positive limit returns null at once, without running the block.
    if (ms <= 0L) return null
    // This is kept so the catch only swallows a timeout raised by this call, not one from a nested
    // timeout.
    var coroutine: ixh<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = ixh<T?, T>(ms, uCont)
            coroutine = timeoutCoroutine
            runWithTimeout(timeoutCoroutine, block)
        }
    } catch (e: hxh) {
        // Return null if it's our exception, otherwise rethrow
        if (e.a === coroutine) return null
        throw e
    }
}

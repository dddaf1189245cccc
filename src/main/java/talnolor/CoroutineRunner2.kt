package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [block] with [value] on a continuation bound to [context] without dispatching,
 * installing the thread context of [context] for the call and restoring it afterwards.
 *
 * @param context the context the block runs in.
 * @param value a value passed to the [block].
 * @param state the thread context state to install.
 * @param block the suspending block to run.
 */
@PublishedApi
internal suspend fun <T, V> runWithThreadContext(
    context: CoroutineContext,
    value: V,
    state: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = updateThreadContext(context, state)
    // The block starts on the caller's thread without dispatch, so the thread context must be set
    // before it runs.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextBoundContinuation(continuation, context))
    } finally {
        // Restored even when the block suspends or throws, so the thread never keeps the block's
        // context.
        restoreThreadContext(context, oldValue)
    }
}

/*
 * Awaits the next frame from the context's frame clock and returns the callback's result.
 */
package talnolor

import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext

suspend fun <R> withInfiniteAnimationFrameNanos(callback: (Long) -> R): R {
    return coroutineContext.monotonicFrameClock.withFrameNanos(callback);
}

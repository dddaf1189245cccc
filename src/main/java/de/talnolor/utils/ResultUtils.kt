package de.talnolor.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking

/**
 * A failed result calls only onFailure; onSuccess runs only when there is no exception, so
 * getOrThrow never throws here.
 */
internal fun <T> Result<T>.notifyJava(callback: JavaResultCallback<T>) {
    exceptionOrNull()?.let {
        callback.onFailure(it)
    } ?: callback.onSuccess(getOrThrow())
}


/**
 * Runs [block] blocking. On interruption the current thread is interrupted again and a failure is returned.
 */
internal fun <T> runBlockingCatchingInterruption(block: suspend () -> Result<T>): Result<T> {
    return try {
        runBlocking { block() }
    } catch (e: InterruptedException) {
        // Restores the interrupt flag that throwing InterruptedException cleared, so callers up
        // the stack can still see the interruption.
        Thread.currentThread().interrupt()
        Result.failure(e)
    }
}

/**
 * Re-Implementation of Kotlin's [runCatching] which does not catch CancellationException.
 */

internal inline fun <R> runCatchingCancellable(block: () -> R): Result<R> {
    // Cancellation is rethrown so coroutine cancellation keeps propagating instead of turning into
    // an ordinary failure result.
    return runCatching(block).onFailure {
        if (it is CancellationException) throw it
    }
}

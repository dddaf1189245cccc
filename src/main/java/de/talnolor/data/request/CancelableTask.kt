package de.talnolor.data.request

/**
 * A piece of work that can be cancelled before or while it runs; run() checks [isCanceled] and
 * does nothing more once the task was cancelled.
 */
abstract class CancelableTask : Runnable {
    @Volatile
    var isCanceled: Boolean = false
        private set

    open fun cancel() {
        isCanceled = true
    }
}

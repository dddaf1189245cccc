package talnolor

import kotlin.Unit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class SerialTask {
    private val mutex = Mutex()
    private val scope = CompletableDeferred<Unit>()

    protected abstract suspend fun doWork()

    suspend fun execute() {
        // If we are already done, return immediately
        if (scope.isCompleted) return

        mutex.withLock {
            // A caller that waited on the lock sees completion here and skips doWork, so it runs
            // at most once after success.
            if (scope.isCompleted) return // Check again inside lock

            // If doWork throws, scope stays incomplete and a later execute retries.
            doWork()

            // Simple completion signal
            scope.complete(Unit)
        }
    }
}

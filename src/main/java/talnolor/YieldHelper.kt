package talnolor

import kotlinx.coroutines.yield

object YieldHelper {

    /**
     * Suspends once so that other coroutines waiting on the same dispatcher get to run.
     */
    suspend fun yieldOnce() {
        // Also a cancellation point, so it throws if the job is already cancelled.
        yield()
    }
}

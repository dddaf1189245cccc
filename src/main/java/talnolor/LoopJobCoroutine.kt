package talnolor

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs body, then repeats task and body until the scope is cancelled.
 */
class LoopJobCoroutine(val body: suspend () -> Unit, val cb: LoopJob, val task: suspend () -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        scope.run {
            if (!isActive) return

            body()

            while (true) {
                val j = launch { task() }
                // The running job is held in cb so it can be reached while it runs; it is cleared
                // after join.
                cb.job = j
                j.join()
                cb.job = null
                // Cancellation is checked between rounds, so body does not run once the scope is
                // cancelled.
                if (!isActive) return
                body()
            }
        }
    }
}

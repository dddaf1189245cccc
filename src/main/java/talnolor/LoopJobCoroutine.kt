/*
 * Runs body, then task in a child job, repeating until the scope is inactive; cb.executionJob
 * holds the running task's job and is cleared after join.
 */
package talnolor

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoopJobCoroutine(val body: suspend () -> Unit, val cb: PhaseRunner, val task: suspend () -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        scope.run {
            // An inactive scope runs neither body nor task.
            if (!isActive) return

            body()

            while (true) {
                val j = launch { task() }
                cb.executionJob = j
                j.join()
                cb.executionJob = null
                if (!isActive) return
                body()
            }
        }
    }
}

package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs an execution phase and a pause phase in a coroutine launched in a given scope.
 *
 * Starting a new execution cancels any ongoing one; [cancel] stops it.
 */
class PhaseRunner {
    var pauseJob: Job? = null
    var executionJob: Job? = null

    /**
     * Starts a new execution with the specified execution and pause phases.
     *
     * This will cancel any ongoing execution before starting a new one.
     */
    fun start(
        executionPhase: suspend () -> Unit,
        pausePhase: suspend () -> Unit,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
    ) {
        // Cancelling first keeps at most one coroutine running per runner.
        cancel()
        pauseJob = scope.launch(dispatcher) {
            LoopJobCoroutine(executionPhase, this@PhaseRunner, pausePhase).run(this)
        }
    }

    /**
     * Calling this when nothing is running only clears fields that are already null, so repeated
     * calls are harmless.
     */
    fun cancel() {
        pauseJob?.cancel()
        executionJob?.cancel()

        // Cleared so a later cancel does not touch finished jobs.
        pauseJob = null
        executionJob = null
    }
}

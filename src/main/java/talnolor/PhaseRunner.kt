package talnolor

/**
 * Runs an execution phase and a pause phase in a coroutine launched in a given scope.
 *
 * Starting a new execution cancels any ongoing one; [cancel] stops it.
 */
class PhaseRunner {
    var pauseJob: LaunchedJob? = null
    var executionJob: LaunchedJob? = null

    /**
     * Starts a new execution with the specified execution and pause phases.
     *
     * This will cancel any ongoing execution before starting a new one.
     */
    fun start(
        executionPhase: UnaryFunction<*, *>,
        pausePhase: UnaryFunction<*, *>,
        scope: CoroutineScope,
        dispatcher: ContinuationDispatcher,
    ) {
        // Cancelling first keeps at most one coroutine running per runner.
        cancel()
        pauseJob = CoroutineLauncher.createDeferredDefault(
            scope, dispatcher, null, LoopJobCoroutine(executionPhase, this, pausePhase, null), 2,
        )
    }

    /**
     * Calling this when nothing is running only clears fields that are already null, so repeated
     * calls are harmless.
     */
    fun cancel() {
        pauseJob?.cancel(null)
        executionJob?.cancel(null)

        // Cleared so a later cancel does not touch finished jobs.
        pauseJob = null
        executionJob = null
    }
}

/*
 * Registers a transition state with the shared lazy registry. Then, under the state's mutex, it
 * sets the current state to the holder's value and resumes any waiting continuation with that
 * value.
 */
package talnolor

import androidx.compose.animation.core.TransitionState

class TransitionRememberJob(private val state: StateHolder5<Any>) {

    suspend fun run() {
        val transitionState = state as TransitionState
        val lazyTransitionRegistry = sharedRegistry.value as LazyTransitionRegistry
        val updater: FrameUpdater? = frameUpdater
        val source = transitionState.updateBlock
        lazyTransitionRegistry.register(transitionState, updater, source)
        val lock = transitionState.mutex
        lock.lock()
        try {
            transitionState.currentState = state.getValue()
            val continuation = transitionState.pendingContinuation
            if (continuation != null) {
                continuation.resumeWith(Result.success(state.getValue()))
            }
            // The continuation is cleared after resuming so that a later run cannot resume it a
            // second time.
            transitionState.pendingContinuation = null
        } finally {
            lock.unlock(null)
        }
    }
}

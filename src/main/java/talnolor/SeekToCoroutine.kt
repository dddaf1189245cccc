/*
 * Returns a suspend block that does the seek inside its own coroutineScope, so the block completes
 * only after any child launched at its end finishes.
 */
package talnolor

import androidx.compose.animation.core.SeekableTransitionState

import kotlin.Unit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the block that seeks [state] to [fraction] towards [targetState],
 * where [currentTargetState] is the state's target before seeking.
 */
fun SeekToCoroutine(
    targetState: Any?,
    currentTargetState: Any?,
    state: SeekableTransitionState<Any?>,
    transition: Transition<Any?>,
    fraction: Float,
): suspend () -> Unit = {
    coroutineScope {
        // A changed target calls f on the state; for an unchanged target, the block clears n and
        // stops early once c already holds the target.
        if (targetState != currentTargetState) {
            SeekableTransitionState.f(state)
        } else {
            state.n = null
            if (state.c.value == targetState) {
                return@coroutineScope
            }
        }
        // Only a changed target is passed to q and o and written into b before k gets the
        // fraction.
        if (targetState != currentTargetState) {
            transition.q(targetState)
            transition.o(0L)
            state.b.value = targetState
            transition.k(fraction)
        }
        state.o(fraction)
        // When m.e() holds, h runs in a child coroutine; otherwise l is set to Long.MIN_VALUE.
        if (state.m.e()) {
            launch { SeekableTransitionState.h(state) }
        } else {
            state.l = Long.MIN_VALUE
        }
        SeekableTransitionState.j(state)
        state.n()
    }
}

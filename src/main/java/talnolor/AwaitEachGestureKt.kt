package talnolor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Returns at once if no pointer is pressed in the current event; otherwise it consumes events
 * until none is pressed.
 */
public suspend fun TimedSuspendable.awaitAllUp(pass: PointerEventPass) {
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(pass)
        } while (event.changes.any { it.pressed })
    }
}

public suspend fun awaitEachGesture(
    builder: CoroutineHost,
    block: suspend TimedSuspendable.() -> Unit,
) {
    // The caller's context is captured here, so the loop and the rethrow check the caller, not the
    // scope inside runWithScope.
    val currentContext = currentCoroutineContext()
    builder.runWithScope {
        while (currentContext.isActive) {
            try {
                block()
                // wait until every pointer is up before the next gesture starts
                awaitAllUp(pass = PointerEventPass.Final)
            } catch (e: CancellationException) {
                // a cancelled block still waits for all pointers to go up while the caller is active
                if (currentContext.isActive) {
                    awaitAllUp(pass = PointerEventPass.Final)
                } else {
                    // Once the caller is inactive, cancellation propagates and the loop ends.
                    throw e
                }
            }
        }
    }
}

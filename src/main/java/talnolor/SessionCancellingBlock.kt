package talnolor

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

/**
 * Runs [session] with a value created by [sessionInitializer] in a new session.
 * A previously started session stored in [sessionRef] is cancelled and joined first.
 * When [session] finishes, [sessionRef] is cleared unless a newer session replaced it.
 *
 * @param sessionRef the atomic reference where the current session is stored
 * @param sessionInitializer creates the session value in the scope of the new session
 * @param session block that runs with the session value
 */
suspend fun <T, R> withSessionCancellingPrevious(
    sessionRef: AtomicReference<Session<T>?>,
    sessionInitializer: (CoroutineScope) -> T,
    session: suspend (data: T) -> R
): R = coroutineScope {
    val sr = Session(coroutineContext.job, sessionInitializer(this))

    // getAndSet publishes the new session before the old one is cancelled; waiting for it means
    // the two never run the block together.
    sessionRef.getAndSet(sr)?.job?.cancelAndJoin()

    try {
        session(sr.value)
    } finally {
        // Clears the reference only if no newer session replaced this one.
        sessionRef.compareAndSet(sr, null)
    }
}

/*
 * A completion callback that marks a CoroutineHolder as shut down under its lock, keeps the stored
 * cause and attaches the completion error to it as suppressed.
 */
package talnolor

import kotlin.Unit
import java.util.concurrent.CancellationException

private class ShutdownCompletionHandler(
    private val job: CoroutineHolder,
    private val cause: Throwable?,
) : (Throwable?) -> Unit {
    public override fun invoke(e: Throwable?) {
        var cause: Throwable? = e
        // Holding job.lock makes the cause update and the state change one step for any other code
        // that locks it.
        synchronized(job.lock) {
            // With no stored cause, the shutdown cause is null whatever error arrives.
            val cause2 = if (this.cause != null) {
                if (cause != null) {
                    // A cancellation is not recorded as suppressed
                    if (cause is CancellationException) cause = null
                    if (cause != null) addSuppressedSafely(this.cause!!, cause)
                }
                this.cause
            } else null
            job.shutdownCause = cause2
            // compareAndSet moves only a null state to ShutDown and keeps any state that is
            // already set.
            job.stateFlow.compareAndSet(null, CoroutineHolder.State.ShutDown)
        }
    }
}

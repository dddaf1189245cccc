/*
 * Runs a suspending block and reports the outcome to a Completer: a result through set,
 * cancellation by marking it completed, and any other failure through setException.
 */
package talnolor

import java.util.concurrent.CancellationException

class LaunchFutureCoroutine(
    private val block: suspend CoroutineScope.() -> Any?,
    private val completer: Completer<Any>,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val result = block(scope)
            completer.set(result)
        }
        catch (e: CancellationException) {
            // References are cleared only when cancel(true) on the delegate succeeds.
            completer.completed = true

            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellation = null
            }
        }
        catch (e: Throwable) {
            // Must follow the CancellationException handler, since that type is itself a
            // Throwable.
            completer.setException(e)
        }
    }
}

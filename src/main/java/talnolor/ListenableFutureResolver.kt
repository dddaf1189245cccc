/*
 * Resolves a completer by launching localResolver in a new coroutine on the given context and
 * returns the launched Job. Cancelling the completer's future cancels the context's Job and, with
 * it, the running resolver.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ListenableFutureResolver(
    private val context: CoroutineContext,
    private val localResolver: suspend (Completer<*>) -> Any?,
) : Resolver {
    override fun resolve(completer: Completer<*>): Any? {
        // Cancelling the future cancels the job of the given context.
        val job = context[Job]
        // If the context carries no Job, job is null and cancelling the future leaves the launched
        // coroutine running; a null cancellation adds no link.
        completer.cancellation?.addListener({ job?.cancel() }, DirectExecutor)
        return CoroutineScope(context).launch(start = CoroutineStart.DEFAULT) {
            localResolver(completer)
        }
    }
}

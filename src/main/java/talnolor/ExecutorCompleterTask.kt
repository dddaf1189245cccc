/*
 * Resolves a settable future by handing the executor a CompleterRunnable, built from the stored
 * source, name, handler and pending result plus the given completer, and returns Unit at once.
 */
package talnolor

class ExecutorCompleterTask(val executor: TaskExecutor, val dataSource: TraceHelper2, val name: String, val callbackHandler: NoArgFunction, val pendingResult: PendingResult
) : SettableFutures.Resolver {

    override fun resolve(completer: SettableFutures.Completer<*>): Any {
        val handler = this.callbackHandler
        val result = this.pendingResult
        val source = this.dataSource
        val taskName = name
        val task = CompleterRunnable(source, taskName, handler, result, completer)
        (executor as TaskRunner).execute(task)
        return Unit
    }
}

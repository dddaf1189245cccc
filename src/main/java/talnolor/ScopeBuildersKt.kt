/*
 * Creates a CoroutineScope2 whose runner executes the block in a scope on
 * Dispatchers.Main.immediate with a SupervisorJob, so one failed child does not cancel the others.
 */
package talnolor

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun <T> scopeOf(block: Function2<Any?, Any?, Any?>): CoroutineScope2<T> {
    val context = EmptyCoroutineContext
    val result = CoroutineScope2<T>()
    val supervisorJob = SupervisorJob(null)
    val scope = CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob)
    result.runner = ScopeBlockRunner(result, block, scope, RunnerDoneCallback(result))
    return result
}

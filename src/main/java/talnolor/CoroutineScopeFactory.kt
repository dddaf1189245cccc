/*
 * Top-level helpers that build CoroutineScopeWrapper scopes, cancel a scope through its Job, run a
 * block in a child scope, and check whether a scope is still active. Cancelling needs a Job in the
 * context, which withJob and createDefaultScope both supply.
 */
@file:JvmName("CoroutineScopeFactory")

package talnolor

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

/**
 * Adds a fresh Job only when the context has none, so cancelScope later finds one.
 */
fun withJob(context: CoroutineContext): CoroutineScopeWrapper {
    return CoroutineScopeWrapper(if (context[Job] == null) context + Job() else context)
}

fun createDefaultScope(): CoroutineScopeWrapper {
    return CoroutineScopeWrapper(SupervisorJob() + Dispatchers.Main)
}

fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
    val job = scope.coroutineContext[Job]
        ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(cause)
}

suspend fun <R> runScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ChildScopeCoroutine(continuation, continuation.context)
        startInScope(coroutine, true, coroutine, block)
    }

// Throws if the job of the scope is no longer active.
fun cancelJobs(scope: CoroutineScope) {
    scope.coroutineContext.ensureActive()
}

/**
 * A scope with no Job in its context counts as active.
 */
fun isScopeActive(scope: CoroutineScope): Boolean {
    val job = scope.coroutineContext[Job]
    if (job != null) {
        return job.isActive
    }
    return true
}

/**
 * Entries of context replace those with the same key in the scope's context.
 */
fun scopeWithContext(scope: CoroutineScope, context: CoroutineContext): CoroutineScopeWrapper {
    return CoroutineScopeWrapper(scope.coroutineContext + context)
}

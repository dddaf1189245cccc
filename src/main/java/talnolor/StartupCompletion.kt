package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * Launched once the start's tasks are started: finishes the start with [StartupCoroutine] once
 * they are all done. The continuation argument is the caller's and is not used.
 */
class StartupCompletion(
    private val startup: StartupTaskRunner,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = StartupCoroutine(startup).run(scope)
}

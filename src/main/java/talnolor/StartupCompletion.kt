package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * Launched once the start's tasks are started: waits for all of them, then marks the activity as
 * initialized, so that later intents are handled at once, and handles the intent it was started
 * with. The continuation argument is the caller's and is not used.
 */
class StartupCompletion(
    private val startup: StartupTaskRunner,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = StartupCoroutine(startup).run(scope)
}

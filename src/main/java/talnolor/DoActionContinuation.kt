/*
 * Runs a search action by first dispatching a loading callback, then running the handler against
 * dataSource through requestRunner, and finally dispatching either a success or an error callback
 * for the same action.
 */
package talnolor

import java.util.concurrent.CancellationException

// A cancelled request is reported as its own state instead of being rethrown.
internal suspend fun SearchActionRepository.doAction(
    action: SearchActionRepository.SearchAction,
    actionHandler: RequestExecutor
) {
    try {
        dispatchAction(action = action, callback = EntityLoader(0))
        // A result with no exception becomes ConnectionGroupLoader, which also receives a null
        // value; any exception becomes RequestErrorCallback.
        val result = requestRunner.cancelPreviousThenRun { actionHandler(dataSource) }.let {
            when (val e = it.exceptionOrNull()) {
                null -> ConnectionGroupLoader(this, it.getOrNull())
                else -> RequestErrorCallback(e)
            }
        }
        dispatchAction(
            action = action,
            callback = result
        )
    } catch (e: CancellationException) {
        dispatchAction(
            action = action,
            callback = SwitchingFunction1(1)
        )
    }
}

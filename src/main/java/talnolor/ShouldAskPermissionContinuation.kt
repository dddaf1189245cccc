package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal class ShouldAskPermissionContinuation(
    val dispatcher: EventDispatcher3,
    val permissionResult: PermissionCheckResultMap,
) {
    suspend fun invoke(scope: ProducerScope<Boolean>) {
        withContext(Dispatchers.Main) {
            // Runs on the main thread until the dispatcher ends, then keeps the producer open
            // until it closes.
            dispatcher.startAndAwaitTermination(permissionResult, ShouldAskCallback(scope))
        }
        scope.awaitClose(CloseAction(1))
    }
}

package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal class ShouldAskPermissionContinuation(
    val dispatcher: PermissionRationaleHandler,
    val permissionResult: PermissionCheckResultMap,
) {
    suspend fun invoke(scope: ProducerScope<Boolean>) {
        val holder = IodHolder()
        withContext(Dispatchers.Main) {
            // Runs on the main thread until the dispatcher has shown its rationale, then keeps the
            // producer open until it closes.
            dispatcher.dispatch(permissionResult, holder)
            scope.send(holder.source.await())
        }
        scope.awaitClose()
    }
}

package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Checks [state] for readiness and, if it is ready, starts its update in [scope].
 * Returns whether the update was started.
 */
class LaunchIfReadyLambda(
    val state: LaunchState,
    val scope: CoroutineScope
) : () -> Boolean {

    override fun invoke(): Boolean = if (state.isReady()) {
        // The launch is not awaited, so true means the update was started, not that it finished.
        scope.launch {
            state.update()
        }
        true
    } else false
}

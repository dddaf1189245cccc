/*
 * Calls repeatOnLifecycle to start a ConditionalCollector each time the lifecycle reaches STARTED
 * and cancel it when the lifecycle drops below STARTED. collect() suspends until the lifecycle is
 * destroyed.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [stateFlow] into a [MutableState] each time [lifecycle] reaches [Lifecycle.State.STARTED].
 */
internal class LifecycleStateCollector(
    private val lifecycle: Lifecycle,
    private val stateFlow: Flow<Any?>,
) {
    suspend fun collect(
        state: MutableState<Any?>,
    ) {
        lifecycle
            .repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new collector is built on every start, so each restart collects the flow again
                // from its beginning.
                ConditionalCollector(stateFlow, state).collect()
            }
    }
}

/*
 * Publishes each lifecycle event's target state into the state flow, so collectors always read the
 * latest state.
 */
package talnolor

import kotlinx.coroutines.flow.MutableStateFlow

internal class LifecycleStateListener(private val stateHandler: MutableStateFlow<Lifecycle.State>) : LifecycleEventListener {
    override fun onStateChanged(lifecycleProvider: LifecycleProvider, state: Lifecycle.Event) {
        stateHandler.value = state.targetState
    }
}

/*
 * Mirrors host lifecycle changes onto the navigation controller: each event's target state is
 * stored on the owner and, once a graph exists, pushed into every back-stack entry's state holder
 * and its owning entry, after which that holder recomputes its state.
 */
package talnolor

internal class ChangeStateObserver(private val owner: NavigationController): LifecycleEventListener {

    override fun onStateChanged(source: LifecycleProvider, event: HostLifecycle.Event) {
        val state = event.targetState
        owner.hostLifecycleState = state
        if (owner.graph != null) {
            // Iterates over a copied list, so any change to backQueue made during updateState
            // cannot disturb this loop.
            val entries = owner.backQueue.toMutableList()
            for (entry in entries) {
                val entryState = entry.state
                val targetState = event.targetState
                val owningEntry = entryState.entry
                owningEntry.hostLifecycleState = targetState
                entryState.hostLifecycleState = event.targetState
                entryState.updateState()
            }
        }
    }
}

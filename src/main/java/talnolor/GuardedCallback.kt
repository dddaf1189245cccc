package talnolor

/**
 * Forwards state changes only while this callback is the current one.
 */
class GuardedCallback(
    private val current: AtomicStateHolder,
    private val delegate: ConnectionSearchCallback,
) {
    fun notifyIfCurrent(oldState: ConnectionSearchState, newState: ConnectionSearchState) {
        // Once the holder points to another callback, this one stops forwarding.
        if (current.stateRef.get() == this) {
            delegate.onStateChanged(oldState, newState)
        }
    }
}

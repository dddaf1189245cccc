package talnolor

/**
 * Registered with [BackendChangeListeners] by screens that depend on the active backend.
 */
interface BackendChangeListener {
    /**
     * Called after the active backend has been switched; a listener that keeps nothing per backend
     * need not react.
     */
    fun onBackendChanged() {}
}

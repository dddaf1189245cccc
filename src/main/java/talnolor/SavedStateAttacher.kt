/*
 * Registers a SavedStateHandle's provider with a registry under a key and observes a lifecycle,
 * allowing one attachment at a time until destroy.
 */
package talnolor

internal class SavedStateAttacher(private val key: String, private val handle: SavedStateHandle) : LifecycleEventObserver, AutoCloseable {
    private var attached = false

    override fun close() {
        // no-op
    }

    fun attach(lifecycle: Lifecycle, registry: SavedStateRegistry) {
        // A second attach before ON_DESTROY throws.
        if (attached) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
        attached = true
        lifecycle.addObserver(this)
        registry.registerSavedStateProvider(key, handle.stateRegistry.savedStateProvider)
    }

    override fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event) {
        // Only ON_DESTROY ends the attachment, so attach may be called again afterwards.
        if (event == Lifecycle.Event.ON_DESTROY) {
            attached = false
            source.lifecycle.removeObserver(this)
        }
    }
}

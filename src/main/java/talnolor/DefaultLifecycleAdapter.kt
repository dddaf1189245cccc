/*
 * Routes each lifecycle event to the matching method of the default observer and then forwards the
 * same event to the optional next observer. The default observer therefore always sees an event
 * before the next one does.
 */
package talnolor

class DefaultLifecycleAdapter(
    val defaultObserver: LifecycleCallbacks4,
    val next: StateChangeObserver?
) : StateChangeObserver {
    override fun onStateChanged(
        source: LifecycleProvider,
        event: ComponentLifecycle.Event
    ) {
        when (event) {
            ComponentLifecycle.Event.ON_CREATE -> defaultObserver.onCreate(source)
            ComponentLifecycle.Event.ON_START -> defaultObserver.onStart(source)
            ComponentLifecycle.Event.ON_RESUME -> defaultObserver.onResume(source)
            ComponentLifecycle.Event.ON_PAUSE -> defaultObserver.onPause(source)
            ComponentLifecycle.Event.ON_STOP -> defaultObserver.onStop(source)
            ComponentLifecycle.Event.ON_DESTROY -> defaultObserver.onDestroy(source)
            // ON_ANY throws before the next observer is reached, so neither observer receives it.
            ComponentLifecycle.Event.ON_ANY -> {
                throw IllegalArgumentException("ON_ANY must not been send by anybody")
            }
        }

        // Reached only when the default observer's call returned without throwing.
        next?.onStateChanged(source, event)
    }
}

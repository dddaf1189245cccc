/*
 * A coroutine scope tied to a component lifecycle. Its context is cancelled at construction if the
 * lifecycle is already DESTROYED. On any later state change at or below DESTROYED, it stops
 * observing and cancels the context.
 */
package talnolor

class CoroutineScope(
    private val lifecycle: ComponentLifecycle, override val coroutineContext: CoroutineContext2
) : LifecycleAwareScope(), LifecycleEventListener {

    init {
        if (lifecycle.currentState() == ComponentLifecycle.State.DESTROYED) {
            CoroutineJobs.cancel(coroutineContext, null)
        }
    }

    override fun onStateChanged(source: LifecycleProvider, event: ComponentLifecycle.Event) {
        // compareTo <= 0 matches DESTROYED itself and every state ordered before it.
        if (lifecycle.currentState().compareTo(ComponentLifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this)
            CoroutineJobs.cancel(coroutineContext, null)
        }
    }
}

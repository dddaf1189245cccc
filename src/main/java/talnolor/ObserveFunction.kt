/*
 * Creates a new StateObserver around the holder and registers it on the live data for the owner.
 * It then returns a handle that pairs the live data with that same observer.
 */
package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Starts observing [liveData] for [owner], forwarding its values to [observer].
 */
class LiveDataObserveEffect(
    @JvmField val liveData: LiveData<Any?>,
    @JvmField val owner: LifecycleProvider,
    @JvmField val observer: StateHolder<Any?>
) : Lambda<ObserverHandle<Any?>>(1), (EffectScope) -> ObserverHandle<Any?> {

    override fun invoke(scope: EffectScope): ObserverHandle<Any?> {
        // Each invocation builds its own wrapper, so calling this twice registers two separate
        // observers.
        val observerWrapper = StateObserver(observer)
        liveData.observe(owner, observerWrapper)
        return ObserverHandle(liveData, observerWrapper)
    }
}

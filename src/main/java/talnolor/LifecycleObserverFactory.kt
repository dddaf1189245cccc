/*
 * Disposable-effect body that registers a StateChangeForwarder wrapping onEvent on the owner's
 * lifecycle, then returns a LifecycleObserverDisposable holding onDispose, the owner and that same
 * observer.
 */
package talnolor

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda

class LifecycleObserverFactory(
    val lifecycleOwner: LifecycleOwner,
    val onEvent: (Lifecycle.Event) -> Unit,
    val onDispose: () -> Unit,
) : Lambda<LifecycleObserverDisposable>(1), Function1<DisposableEffectScope, LifecycleObserverDisposable> {
    override fun invoke(holder: DisposableEffectScope): LifecycleObserverDisposable {
        // A new forwarder is made on each invocation, so every effect run adds its own observer.
        val eventObserver = StateChangeForwarder(onEvent)
        lifecycleOwner.lifecycle.addObserver(eventObserver)
        return LifecycleObserverDisposable(onDispose, lifecycleOwner, eventObserver)
    }
}

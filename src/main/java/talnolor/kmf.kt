package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class kmf(
    val generatedAdapter: k56
) : LifecycleEventObserver {

    /**
     * Every lifecycle event triggers the same call, whatever source or event is passed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The adapter is run twice for every lifecycle event.
        generatedAdapter.a()
        generatedAdapter.a()
    }
}
